/*
 * Runs the withdrawal screen for invite rewards. It shows the withdrawable balance passed in the
 * starting intent, lets the user pick one of three amount options, and either submits a withdrawal
 * or hands the choice to an Alipay screen. The chosen option lives in type (1, 2 or 3), which
 * viewClick maps to 1, 50 or 100 when submitting or routing. After a withdrawal succeeds here, or
 * the Alipay screen returns result 200, the local total is lowered, the label is refreshed and the
 * record list is reloaded.
 */
package com.example.teleprompter.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.teleprompter.R;
import com.example.teleprompter.adapter.InviteRecodeAdapter;
import com.example.teleprompter.base.AppUrl;
import com.example.teleprompter.base.BaseActivity;
import com.example.teleprompter.bean.InviteRecodeBean;
import com.example.teleprompter.bean.LoginBean;
import com.example.teleprompter.utlis.MathUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 微信提现
 */
public class WechatReflectActivity extends BaseActivity {
    @Override
    protected int initLayout() {
        return R.layout.activity_rewards_reflect;
    }

    @BindView(R.id.include_title)
    TextView title;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.image_recode)
    ImageView imageRecode;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.tv_thirty)
    TextView tvThirty;
    @BindView(R.id.tv_fifty)
    TextView tvFifty;
    @BindView(R.id.tv_hundred)
    TextView tvHundred;
    /**
     * Tracks whether the withdrawal records are expanded. Each ll_record click flips it, and
     * ifOpen() applies it to the arrow and list visibility.
     */
    private boolean ifOpen = false;
    InviteRecodeAdapter adapter;
    List<InviteRecodeBean.DataBean> mList = new ArrayList<>();
    /**
     * Selected amount option, 1, 2 or 3. selMoney highlights it, and the commit and Alipay
     * branches map it to an amount.
     */
    int type;
    /**
     * Balance shown to the user. It starts from the intent's "total" extra (0 if absent) and is
     * only lowered locally after a withdrawal, never fetched again.
     */
    double total;
    @Override
    protected void initListen() {

    }

    @Override
    protected void initView() {
        total = getIntent().getDoubleExtra("total", 0);
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .fitsSystemWindows(true).init();

    }

    @Override
    protected void initData() {
        title.setText("微信提现");
        adapter = new InviteRecodeAdapter(mList);
        adapter.setShow(true);
        adapter.setType("tixian");
        recycle.setLayoutManager(new LinearLayoutManager(this));
        recycle.setAdapter(adapter);
        tv_amount.setText("邀请奖励可提现金额 ¥" + total);
        getList();
        // The first option is selected by default, and selMoney must follow the assignment to
        // paint it.
        type = 1;
        selMoney();
    }

    @OnClick({R.id.include_back, R.id.ll_commit, R.id.ll_record, R.id.tv_thirty, R.id.tv_fifty, R.id.tv_hundred, R.id.tv_alipay})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.include_back:
                FinishActivity();
                break;
            case R.id.ll_commit:
                // Maps option to amount: type 1 gives 1, type 2 gives 50, type 3 gives 100. Any
                // other value submits nothing.
                switch (type) {
                    case 1:
                        tixian(1);
                        break;
                    case 2:
                        tixian(50);
                        break;
                    case 3:
                        tixian(100);
                        break;
                }


                break;
            case R.id.tv_alipay:
                // Uses the same amount mapping as the commit branch (type 2 sends money 50.0) and
                // starts the route with request code 1, so the result comes back to
                // onActivityResult.
                aRouter.build("/app/alipayReflectActivity").withDouble("money", type == 1 ? 1 : type == 2 ? 50 : 100).navigation(this, 1);
                break;
            case R.id.ll_record:
                ifOpen = !ifOpen;
                ifOpen();
                break;
            case R.id.tv_thirty:
                type = 1;
                selMoney();
                break;
            case R.id.tv_fifty:
                type = 2;
                selMoney();
                break;
            case R.id.tv_hundred:
                type = 3;

                selMoney();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 is handled, whatever the request code. For example, a total of
        // 120.5 and a returned money of 50 give 70.5, which is passed through MathUtils.div with
        // divisor 1 and argument 2 before display.
        if (resultCode == 200) {
            total = MathUtils.div(total - data.getDoubleExtra("money", 0), 1, 2);
            tv_amount.setText("邀请奖励可提现金额 ¥" + total);
            getList();
        }
    }

    private void ifOpen() {
        if (ifOpen) {
            imageRecode.setImageResource(R.mipmap.icon_tx_down);
            recycle.setVisibility(View.VISIBLE);
        } else {
            imageRecode.setImageResource(R.mipmap.icon_tx_right);
            recycle.setVisibility(View.GONE);
        }
    }

    private void selMoney() {
        // All three options are reset to the unselected look first, so afterward exactly one is
        // highlighted for types 1 to 3, and none for any other value.
        tvThirty.setBackgroundResource(R.drawable.shape_rewards_unsel);
        tvFifty.setBackgroundResource(R.drawable.shape_rewards_unsel);
        tvHundred.setBackgroundResource(R.drawable.shape_rewards_unsel);
        tvThirty.setTextColor(getResources().getColor(R.color.clrAllOrg));
        tvFifty.setTextColor(getResources().getColor(R.color.clrAllOrg));
        tvHundred.setTextColor(getResources().getColor(R.color.clrAllOrg));
        switch (type) {
            case 1:
                tvThirty.setBackgroundResource(R.drawable.shape_rewards_sel);
                tvThirty.setTextColor(getResources().getColor(R.color.white));
                break;
            case 2:
                tvFifty.setBackgroundResource(R.drawable.shape_rewards_sel);
                tvFifty.setTextColor(getResources().getColor(R.color.white));
                break;
            case 3:
                tvHundred.setBackgroundResource(R.drawable.shape_rewards_sel);
                tvHundred.setTextColor(getResources().getColor(R.color.white));
                break;
        }
    }

    private void getList() {
        // The account id from mmkv is appended to the list URL, and the token goes in the
        // Authorization header.
        EasyHttp.post(AppUrl.TiXianList + mmkv.decodeString("accountId"))
                .headers("Authorization", mmkv.decodeString("token"))
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastShort("网络错误");

                    }

                    @Override
                    public void onSuccess(String response) {
                        InviteRecodeBean bean = JSON.parseObject(response, InviteRecodeBean.class);
                        if (bean.getCode() == 200) {
                            // Clearing before adding replaces the records, so reloading after a
                            // withdrawal does not duplicate rows. Codes other than 200 keep the
                            // old list.
                            mList.clear();
                            mList.addAll(bean.getData());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void tixian(int amt) {
        Map<String, Object> map = new HashMap<>();
        // The request body holds the user id, nick name and account id from mmkv, the amount, and
        // type fixed at 0, and it is serialized through org.json.
        map.put("id", mmkv.decodeInt("id"));
        map.put("nickName", mmkv.decodeString("nickName"));
        map.put("accountId", mmkv.decodeString("accountId"));
        map.put("amt", amt);
        map.put("type", 0);
        JSONObject jsonObject = new JSONObject(map);
        EasyHttp.post(AppUrl.ReduceTotal)
                .headers("Authorization", mmkv.decodeString("token"))
                .upJson(jsonObject.toString())
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastShort("网络错误");
                    }

                    @Override
                    public void onSuccess(String response) {
                        Log.e("fhxx", response);
                        LoginBean bean = JSON.parseObject(response, LoginBean.class);
                        if (bean.getCode() == 200) {
                            ToastShort("提现成功");
                            // The balance is lowered locally rather than read back from the
                            // server: a total of 51.0 minus an amt of 50 gives 1.0, and then the
                            // records are reloaded.
                            total = MathUtils.div(total - amt, 1, 2);
                            tv_amount.setText("邀请奖励可提现金额 ¥" + total);
                            getList();
                        } else {
                            // When the server rejects the withdrawal, the message it returned is
                            // shown.
                            ToastShort(bean.getMsg());
                        }
                    }
                });
    }
}
