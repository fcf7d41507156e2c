/*
 * Runs the invite-reward screen, showing invite counts, reward totals, the reward guide text and
 * the user's invite code. Each onResume starts three independent GET requests: getInvite,
 * getAgreement and QueryMember. Their callbacks fill the text views and set the shared fields
 * total, ifMember and inviteCode. viewClick reads those fields to open the withdrawal screen,
 * share text through WeChatShareUtil, or copy the code. The requests are not ordered against each
 * other or against clicks. A click made before a response arrives sees the defaults: 0, false and
 * null.
 */
package com.example.teleprompter.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.teleprompter.R;
import com.example.teleprompter.base.AppUrl;
import com.example.teleprompter.base.BaseActivity;
import com.example.teleprompter.bean.AgreementBean;
import com.example.teleprompter.bean.InviteAllBean;
import com.example.teleprompter.bean.QueryMemberBean;
import com.example.teleprompter.utlis.DataUtils;
import com.example.teleprompter.utlis.WeChatShareUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

public class InviteAwardActivity extends BaseActivity {
    @BindView(R.id.include_title)
    TextView title;
    @BindView(R.id.include_tv_right)
    TextView tvRight;
    @BindView(R.id.tv_wechat_circle)
    TextView tvWechatCircle; // 微信朋友圈
    @BindView(R.id.tv_inviteNum)
    TextView tvInviteNum;
    @BindView(R.id.tv_totalReward)
    TextView tvTotalReward;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;
    @BindView(R.id.tv_invite_gl)
    TextView tv_invite_gl;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.tv_copy)
    TextView tv_copy;

    /**
     * Withdrawable amount from the latest getInvite response, forwarded to the withdrawal screen;
     * it stays 0 until a response succeeds.
     */
    double total = 0;
    /**
     * Gates both share buttons and is written only by QueryMember, so sharing is refused until
     * that response confirms an active membership.
     */
    boolean ifMember = false;

    /**
     * Null until an active-membership response supplies it; it is both embedded in shared text and
     * copied to the clipboard.
     */
    String inviteCode;

    @Override
    protected int initLayout() {
        return R.layout.activity_invite_award;
    }


    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true) //状态栏字体设置为深色，和白色相对应
                .navigationBarDarkIcon(true)//导航栏图标设置为深色，和白色背景相对应
                .fitsSystemWindows(true)//,解决状态栏和布局重叠问题
                .init();
    }

    @Override
    protected void initData() {
        title.setText("邀请奖励");
        tvRight.setText("奖励规则");
        tvRight.setTextColor(getResources().getColor(R.color.clrAllOrg));
    }

    @Override
    protected void initListen() {

    }

    /**
     * One handler serves all seven clickable ids bound in the ViewBinding class. Each case either
     * navigates, shares, copies or finishes.
     */
    @OnClick({R.id.include_back, R.id.tv_wechat_friend, R.id.tv_wechat_circle,
            R.id.tv_invite_recode, R.id.tv_reflect, R.id.include_tv_right, R.id.tv_copy})
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.include_back:
                FinishActivity();
                break;
            case R.id.include_tv_right:
                // The rules screen receives agreementType 7, while the inline guide text below is
                // fetched with agreement id 5.
                aRouter.build("/app/agreementActivity")
                        .withInt("agreementType", 7)
                        .navigation(this);
                break;
            case R.id.tv_invite_recode:
                aRouter.build("/app/inviteRecodeActivity")
                        .navigation(this);
                break;
            case R.id.tv_reflect:
                // Passes the current value of total, which is 0 if getInvite has not yet
                // succeeded.
                aRouter.build("/app/rewardsReflectActivity")
                        .withDouble("total", total)
                        .navigation(this);
                break;
            case R.id.tv_wechat_friend:
                if (ifMember) {
                    // Both share cases send the same text; only the second argument to shareText
                    // differs, 0 here and 1 for the moments button.
                    WeChatShareUtil.getInstance(this).shareText("拍摄短视频、直播忘词怎么办？给你介绍一款安装到手机就可以使用的提词器软件，输入邀请码 ：" + inviteCode + " ，可免费领取会员哦。提词王下载方法：任一安卓应用市场搜提词王均可下载。", 0);
                } else {
                    ToastShort("开通会员后才有专属邀请码");
                }
                break;
            case R.id.tv_wechat_circle:
                if (ifMember) {
                    WeChatShareUtil.getInstance(this).shareText("拍摄短视频、直播忘词怎么办？给你介绍一款安装到手机就可以使用的提词器软件，输入邀请码 ：" + inviteCode + " ，可免费领取会员哦。提词王下载方法：任一安卓应用市场搜提词王均可下载。", 1);
                } else {
                    ToastShort("开通会员后才有专属邀请码");
                }
                break;
            case R.id.tv_copy:
                // Copies inviteCode as plain text without checking ifMember, so it relies on the
                // copy button being hidden for non-members.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", inviteCode);
                clipboard.setPrimaryClip(clip);
                ToastShort("复制成功");
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume refreshes the numbers after the user returns from the
        // withdrawal or record screens.
        getInvite();
        getAgreement();
        QueryMember();
    }

    /**
     * Looks up membership for the stored accountId, sending the stored token as the Authorization
     * header.
     */
    private void QueryMember() {
        EasyHttp.get(AppUrl.QueryMemberMsg + mmkv.decodeString("accountId"))
                .headers("Authorization", mmkv.decodeString("token"))
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        // Of the three requests, this is the only one that reports a network
                        // failure to the user; the other two fail silently.
                        ToastShort("网络错误");

                    }

                    @Override
                    public void onSuccess(String s) {
                        Log.e("fhxx", s);
                        QueryMemberBean bean = JSON.parseObject(s, QueryMemberBean.class);
                        // Responses whose code is not 200, or whose data is null, change nothing,
                        // so the previous membership state stays.
                        if (bean.getCode() == 200 && bean.getData() != null) {
                            QueryMemberBean.DataBean dataBean = bean.getData();
                            // membership still active
                            if (DataUtils.timeCompare(DataUtils.getNowTime(), dataBean.getEndTime()) == 3) {
                                ifMember = true;
                                inviteCode = dataBean.getInviteCode();
                                tv_code.setText("邀请码：" + dataBean.getInviteCode());
                                tv_copy.setVisibility(View.VISIBLE);
                            } else {
                                // This branch clears ifMember and hides the copy button but leaves
                                // inviteCode and the code text from any earlier active response
                                // untouched.
                                ifMember = false;
                                tv_copy.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    /**
     * Fetches invite statistics for the stored accountId; each number is shown by string
     * concatenation, so a double such as 12.5 displays as "12.5".
     */
    private void getInvite() {
        EasyHttp.get(AppUrl.InviterAll + mmkv.decodeString("accountId"))
                .headers("Authorization", mmkv.decodeString("token"))
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {

                    }

                    @Override
                    public void onSuccess(String s) {
                        InviteAllBean bean = JSON.parseObject(s, InviteAllBean.class);
                        if (bean.getCode() == 200 && bean.getData() != null) {
                            InviteAllBean.DataBean dataBean = bean.getData();
                            tvInviteNum.setText("" + dataBean.getInviteNum());
                            tvTotalReward.setText("" + dataBean.getTotalReward());
                            tvWithdraw.setText("" + dataBean.getWithdraw());
                            // total takes the withdraw value rather than totalReward, and that is
                            // the amount passed to the withdrawal screen.
                            total = dataBean.getWithdraw();
                        }
                    }
                });
    }

    /**
     * Fetches agreement 5 and renders its content as HTML into the guide text view.
     */
    private void getAgreement() {
        EasyHttp.get(AppUrl.Agreement + 5)
                .headers("Authorization", mmkv.decodeString("token"))
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {

                    }

                    @Override
                    public void onSuccess(String s) {
                        AgreementBean bean = JSON.parseObject(s, AgreementBean.class);
                        if (bean.getCode() == 200 && bean.getData() != null) {
                            AgreementBean.DataBean dataBean = bean.getData();
                            tv_invite_gl.setText(Html.fromHtml(dataBean.getContent()));
                        }
                    }
                });
    }
}
