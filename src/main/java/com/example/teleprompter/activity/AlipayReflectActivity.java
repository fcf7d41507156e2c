/*
 * Collects an Alipay account, real name and phone number and submits a withdrawal request for an
 * amount passed in by the caller. initData reads the "money" extra. A tap on the commit view
 * checks that each field is non-empty, in that order, before commit posts a JSON body that adds
 * the stored nickName and accountId from mmkv. On a 200 code the activity hands the same amount
 * back to its caller with result code 200 and closes; other codes show the server's message.
 */
package com.example.teleprompter.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.teleprompter.R;
import com.example.teleprompter.base.AppUrl;
import com.example.teleprompter.base.BaseActivity;
import com.example.teleprompter.bean.LoginBean;
import com.gyf.immersionbar.ImmersionBar;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 功    能：支付宝账号
 */
public class AlipayReflectActivity extends BaseActivity {
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.include_title)
    TextView title;

    /**
     * Withdrawal amount; becomes -1 when the launching intent has no "money" extra, the default
     * used in initData.
     */
    double money = 0;

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)     //原理：如果当前设备支持状态栏字体变色，会设置状态栏字体为黑色，如果当前设备不支持状态栏字体变色，会使当前状态栏加上透明度，否则不执行透明度
                .navigationBarDarkIcon(true)   //原理：使用该属性,必须有导航栏（无论是虚拟导航按键还是底部小白条）
                .fitsSystemWindows(true)      //解决状态栏和布局重叠问题
                .init();
    }

    @Override
    protected void initData() {
        // The amount comes only from the caller; nothing on this screen lets the user change it.
        money = getIntent().getDoubleExtra("money", -1);

        title.setText("支付宝提现");
        Log.e("fhxx",money+"");
    }

    @Override
    protected void initListen() {
    }


    @Override
    protected int initLayout() {
        return R.layout.activity_alipay_reflect;
    }

    @OnClick({R.id.include_back, R.id.tv_commit})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.include_back:
                FinishActivity();
                break;
            case R.id.tv_commit:
                String account = etAccount.getText().toString();
                // Checks stop at the first empty field, so one prompt appears per tap; text is not
                // trimmed, so input of only spaces passes.
                if (account.equals("")){
                    ToastShort("请输入支付宝账号");
                    return;
                }
                String name = etName.getText().toString();
                if (name.equals("")){
                    ToastShort("请输入姓名");
                    return;
                }
                String phone = etPhone.getText().toString();
                if (phone.equals("")){
                    ToastShort("请输入手机号");
                    return;
                }
                // Called only after all three fields are non-empty.
                commit(account,name,phone);

                break;

        }

    }

    /**
     * 提现申请
     */
    private void commit(String account, String name, String phone) {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("nickName", mmkv.decodeString("nickName"));
        paramsMap.put("accountId", mmkv.decodeString("accountId"));
        // amt is the amount received from the intent, not a value typed on this screen.
        paramsMap.put("amt", money);
        paramsMap.put("type", 1);
        paramsMap.put("phone", phone);
        paramsMap.put("zfbId", account);
        paramsMap.put("realName", name);
        JSONObject jsonObject = new JSONObject(paramsMap);


        PostRequest postRequest = EasyHttp.post(AppUrl.ReduceTotal);
        // The stored token goes into the Authorization header, as in the other requests of these
        // screens.
        postRequest.headers("Authorization", mmkv.decodeString("token"));
        postRequest.upJson(jsonObject.toString());
        postRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                // The activity stays open on failure, so the entered fields are kept for another
                // try.
                ToastShort("网络错误");


            }

            @Override
            public void onSuccess(String s) {
                LoginBean bean = JSON.parseObject(s, LoginBean.class);
                if (bean.getCode() == 200) {
                    ToastShort("提交成功，请耐心等待审核。");
                    Intent intent = new Intent();
                    intent.putExtra("money", money);
                    // Result code 200 is a custom value, not RESULT_OK, and the amount goes back
                    // under the same "money" key it arrived with.
                    setResult(200, intent);
                    finish();
                }else {
                    // Non-200 codes keep the screen open and show the server's message text.
                    ToastShort(bean.getMsg());
                }
            }
        });
    }

}
