/*
 * Shows the membership purchase screen: on setup it fetches the tier prices and the user's
 * profile, lists four feature rows, and on each resume asks the server whether the account holds a
 * current membership. Tapping one of three tier cards sets sel and memberType, and the open button
 * chains two requests: OpenMember posts an order built from memberType, the price at index sel,
 * the saved nickname and accountId, then weChatPay fetches payment parameters for the returned
 * trade number and hands them to the WeChat SDK. Every request sends the stored token as the
 * Authorization header and answers asynchronously, so data, priceList and nikeName stay unset
 * until the matching response arrives.
 */
package com.example.teleprompter.activity;

import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.example.teleprompter.R;
import com.example.teleprompter.adapter.MemberCenterAdapter;
import com.example.teleprompter.base.AppUrl;
import com.example.teleprompter.base.BaseActivity;
import com.example.teleprompter.base.BaseApplication;
import com.example.teleprompter.bean.LoginBean;
import com.example.teleprompter.bean.MemberCenterListBean;
import com.example.teleprompter.bean.MemberPriceBean;
import com.example.teleprompter.bean.PersonMsgBean;
import com.example.teleprompter.bean.QueryMemberBean;
import com.example.teleprompter.bean.WeChatPayBean;
import com.example.teleprompter.utlis.CircleImageView;
import com.example.teleprompter.utlis.DataUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MemberCenterActivity extends BaseActivity
{

    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.ll_one)
    LinearLayout llOne;
    @BindView(R.id.ll_two)
    LinearLayout llTwo;
    @BindView(R.id.ll_three)
    LinearLayout llThree;
    @BindView(R.id.tv_mouth_one)
    TextView tvMouthOne;
    @BindView(R.id.tv_one_price)
    TextView tvOnePrice;
    @BindView(R.id.tv_originalPrice_one)
    TextView tvOriginalPriceOne;
    @BindView(R.id.tv_mouth_two)
    TextView tvMouthTwo;
    @BindView(R.id.tv_price_two)
    TextView tvPriceTwo;
    @BindView(R.id.tv_originalPrice_two)
    TextView tvOriginalPriceTwo;
    @BindView(R.id.tv_mouth_three)
    TextView tvMouthThree;
    @BindView(R.id.tv_price_three)
    TextView tvPriceThree;
    @BindView(R.id.tv_originalPrice_three)
    TextView tvOriginalPriceThree;
    /**
     * Fixed feature rows shown in the recycler; filled once in initData and handed to the adapter.
     */
    List<MemberCenterListBean> mList;
    MemberCenterAdapter adapter;

    /**
     * Selected tier card, 1 to 3; it doubles as the index into data and priceList, so card one
     * reads position 1 and position 0 of the price list is never shown or ordered. Starts at 1 to
     * match the memberType that getPrice picks by default.
     */
    private int sel = 1;
    /**
     * Price entries from the last successful getPrice response; null until that response arrives.
     */
    List<MemberPriceBean.DataBean> data;
    /**
     * Member type sent with the order; set to position 1's type when prices load and replaced on
     * each tier click.
     */
    private String memberType;

    @BindView(R.id.tv_id)
    TextView tv_id;
    @BindView(R.id.tv_if_member)
    TextView tv_if_member;
    @BindView(R.id.tv_invite_code)
    TextView tv_invite_code;
    String inviteCode;

    @BindView(R.id.image_header)
    CircleImageView image_header;

    /**
     * Second copy of the price entries, appended on a successful price response and read by
     * OpenMember through sel.
     */
    List<MemberPriceBean.DataBean> priceList = new ArrayList<>();
    /**
     * Nickname taken from the profile response and sent as nickName in the order body.
     */
    private String nikeName;
    private String id;

    @Override
    protected int initLayout()
    {
        return R.layout.activity_menerber_center;
    }

    @Override
    protected void initView()
    {
        ImmersionBar.with(this).init();
        getPrice();
        getPersonMsg();
    }

    @Override
    protected void initData()
    {
        // The strike-through flag makes the three original prices render crossed out beside the
        // current prices.
        tvOriginalPriceOne.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvOriginalPriceTwo.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvOriginalPriceThree.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mList = new ArrayList<>();
        mList.add(new MemberCenterListBean("悬浮窗功能 ", "可搭配任一APP使用，台词悬浮软件之上，一部手机即可解决忘词问题。"));
        mList.add(new MemberCenterListBean("全屏题词板 ", "适配专业硬件设备，台词更清晰。"));
        mList.add(new MemberCenterListBean("智能滚动 ", "可自由设定台词滚动速度，高效便捷。"));
        mList.add(new MemberCenterListBean("拍摄题词  ", "多种视频比例随意切换，满足各类视频尺寸需求。"));

        adapter = new MemberCenterAdapter(mList);
        recycle.setLayoutManager(new LinearLayoutManager(this));
        recycle.setAdapter(adapter);

        // The avatar URL is read from local storage rather than from the profile response; it is
        // loaded only when a non-empty value is saved, otherwise the layout's own image stays.
        if (mmkv.decodeString("headerIcon") != null && !mmkv.decodeString("headerIcon").equals(""))
            Glide.with(this).load(mmkv.decodeString("headerIcon")).asBitmap().into(image_header);
    }

    @Override
    protected void initListen()
    {

    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Runs on every resume, not just on first creation, so the membership label and invite
        // code refresh whenever the screen returns to the foreground.
        QueryMember();
    }

    /**
     * One handler for all six bound clicks, dispatched on the clicked view's id.
     */
    @OnClick({R.id.image_back, R.id.ll_one, R.id.ll_two, R.id.ll_three, R.id.tv_invite, R.id.tv_kaitong})
    public void viewClick(View view)
    {
        switch (view.getId())
        {

            case R.id.image_back:
                FinishActivity();
                break;
            // Each tier card stores its number in sel, repaints the highlight, then takes the
            // member type from the price entry at that same index, so card two maps to data
            // position 2.
            case R.id.ll_one:
                sel = 1;
                sel();
                memberType = data.get(1).getMemberType();
                break;
            case R.id.ll_two:
                sel = 2;
                sel();
                memberType = data.get(2).getMemberType();
                break;
            case R.id.ll_three:
                sel = 3;
                sel();
                memberType = data.get(3).getMemberType();
                break;

            // Opens the invite-code screen by its route path through the router held in aRouter.
            case R.id.tv_invite:
                aRouter.build("/app/inviteCodeActivity").navigation(MemberCenterActivity.this);

                break;

            // Starts the order-then-pay chain for whichever tier is currently selected.
            case R.id.tv_kaitong:
                OpenMember();
                break;
        }
    }

    /**
     * Resets all three cards to the unselected background first, then highlights only the one
     * matching sel; a sel outside 1 to 3 leaves every card unselected.
     */
    private void sel()
    {

        llOne.setBackgroundResource(R.drawable.shape_center_item_unsel);
        llTwo.setBackgroundResource(R.drawable.shape_center_item_unsel);
        llThree.setBackgroundResource(R.drawable.shape_center_item_unsel);
        switch (sel)
        {
            case 1:
                llOne.setBackgroundResource(R.drawable.shape_center_item_sel);
                break;
            case 2:
                llTwo.setBackgroundResource(R.drawable.shape_center_item_sel);
                break;
            case 3:
                llThree.setBackgroundResource(R.drawable.shape_center_item_sel);
                break;
        }
    }

    /**
     * Loads tier prices and fills the three cards from list positions 1, 2 and 3, so the response
     * needs at least four entries. Errors are ignored, leaving the cards with their layout text.
     */
    private void getPrice()
    {
        EasyHttp.post(AppUrl.MemberPrice)
                .headers("Authorization", mmkv.decodeString("token"))
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e)
                    {

                    }

                    @Override
                    public void onSuccess(String s)
                    {
                        MemberPriceBean priceBean = JSON.parseObject(s, MemberPriceBean.class);
                        // Only code 200 updates the screen; any other code leaves the cards, data
                        // and priceList untouched.
                        if (priceBean.getCode() == 200)
                        {
                            data = priceBean.getData();

                            priceList.addAll(data);

                            tvMouthOne.setText(data.get(1).getRightName());
                            tvMouthTwo.setText(data.get(2).getRightName());
                            tvMouthThree.setText(data.get(3).getRightName());

                            // Appending an empty string converts each price to its string form for
                            // setText.
                            tvOnePrice.setText(data.get(1).getPrice() + "");
                            tvPriceTwo.setText(data.get(2).getPrice() + "");
                            tvPriceThree.setText(data.get(3).getPrice() + "");

                            // Prefixes each original price with the label 原价￥, meaning original
                            // price in yuan.
                            tvOriginalPriceOne.setText("原价￥" + (data.get(1).getOriginalPrice()));
                            tvOriginalPriceTwo.setText("原价￥" + (data.get(2).getOriginalPrice()));
                            tvOriginalPriceThree.setText("原价￥" + (data.get(3).getOriginalPrice()));
                            // Defaults the order type to the first card, matching the initial sel
                            // of 1.
                            memberType = data.get(1).getMemberType();
                        }
                    }
                });
    }

    /**
     * Fetches the profile only to keep the nickname and id; the ID shown on screen comes from the
     * stored accountId, not from this response.
     */
    private void getPersonMsg()
    {
        EasyHttp.get(AppUrl.PersonMsg)
                .headers("Authorization", mmkv.decodeString("token"))
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e)
                    {

                    }

                    @Override
                    public void onSuccess(String s)
                    {
                        PersonMsgBean bean = JSON.parseObject(s, PersonMsgBean.class);
                        if (bean.getCode() == 200)
                        {
                            tv_id.setText("ID: " + mmkv.decodeString("accountId"));

                            nikeName = bean.getData().getNickname();
                            id = bean.getData().getId() + "";
                        }
                    }
                });
    }

    /**
     * Builds the order body from a map that JSONObject serializes with four keys; money is read
     * from priceList at index sel, the same position the selected card displays.
     */
    private void OpenMember()
    {
        Map<String, Object> map = new HashMap<>();
        map.put("memberType", memberType);
        map.put("money", priceList.get(sel).getPrice());
        map.put("nickName", nikeName);
        map.put("accountId", mmkv.decodeString("accountId"));

        JSONObject object = new JSONObject(map);
        EasyHttp.post(AppUrl.SaveOrder)
                .headers("Authorization", mmkv.decodeString("token"))
                .upJson(object.toString())
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e)
                    {

                    }

                    @Override
                    public void onSuccess(String s)
                    {
                        Log.e("fhxx", s);
                        LoginBean loginBean = JSON.parseObject(s, LoginBean.class);
                        // On code 200 the response's data field carries the out trade number that
                        // weChatPay appends to the payment URL; any other code shows the server
                        // message as a short toast and ends the chain.
                        if (loginBean.getCode() == 200)
                        {
                            weChatPay(loginBean.getData());
                        } else
                        {
                            ToastShort(loginBean.getMsg());
                        }
                    }
                });

    }

    /**
     * Requests prepay parameters for one order and forwards them to the WeChat app through the
     * shared API object kept by BaseApplication; the response code is not checked before the
     * request is built.
     */
    private void weChatPay(String outTradeNo)
    {
        EasyHttp.get(AppUrl.weiPay + outTradeNo)
                .headers("Authorization", mmkv.decodeString("token"))
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e)
                    {

                    }

                    @Override
                    public void onSuccess(String s)
                    {
                        WeChatPayBean payBean = JSON.parseObject(s, WeChatPayBean.class);

                        // Copies each signed field from the server unchanged; only packageValue is
                        // a fixed constant, the value the WeChat app-pay request expects.
                        PayReq request = new PayReq();
                        request.appId = payBean.getAppid();
                        request.partnerId = payBean.getPartnerid();
                        request.prepayId = payBean.getPrepayid();
                        request.nonceStr = payBean.getNoncestr();
                        request.timeStamp = payBean.getTimestamp();
                        request.packageValue = "Sign=WXPay";
                        request.sign = payBean.getSign();
                        // sendReq only hands the request to WeChat; this method never receives the
                        // payment outcome.
                        BaseApplication.api.sendReq(request);
                        Log.e("fhxx", "weChat--->" + s);
                    }
                });
    }

    /**
     * Queries membership for the stored accountId, which is appended directly to the query URL.
     */
    private void QueryMember()
    {
        EasyHttp.get(AppUrl.QueryMemberMsg + mmkv.decodeString("accountId"))
                .headers("Authorization", mmkv.decodeString("token"))
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e)
                    {

                    }

                    @Override
                    public void onSuccess(String s)
                    {
                        Log.e("fhxx", s);
                        QueryMemberBean bean = JSON.parseObject(s, QueryMemberBean.class);
                        if (bean.getCode() == 200)
                        {
                            //是会员
                            if (bean.getData() != null)
                            {
                                QueryMemberBean.DataBean data = bean.getData();
                                // The invite code and tier label are shown only when timeCompare
                                // of the current time against the end time returns 3; for any
                                // other result, or null data, the invite-code view keeps its
                                // layout visibility and the label its existing text.
                                if (DataUtils.timeCompare(DataUtils.getNowTime(), data.getEndTime()) == 3)
                                {
                                    inviteCode = data.getInviteCode();
                                    tv_invite_code.setVisibility(View.VISIBLE);
                                    tv_invite_code.setText("邀请码：" + inviteCode);
                                    // Maps the member type code to a label: "0" ordinary user, "1"
                                    // weekly, "2" monthly, "3" quarterly, "4" yearly member; any
                                    // other code leaves the label unchanged.
                                    switch (data.getMemberType())
                                    {
                                        case "0":
                                            tv_if_member.setText("普通用户");
                                            break;
                                        case "1":
                                            tv_if_member.setText("周会员");
                                            break;
                                        case "2":
                                            tv_if_member.setText("月度会员");
                                            break;
                                        case "3":
                                            tv_if_member.setText("季度会员");
                                            break;
                                        case "4":
                                            tv_if_member.setText("年度会员");

                                            break;
                                    }
                                }
                            }

                        }
                    }
                });
    }
}
