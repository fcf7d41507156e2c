/*
 * Runs the login screen, which offers two routes: a phone number with an SMS code, or WeChat
 * authorization. Both routes end by storing a token and account id in the shared mmkv store, then
 * fetching the profile and opening the main screen. A phone-code check can return a "style" flag
 * instead of a token; the phone is then bound through BindPhone, reusing any WeChat identity that
 * onResume parsed into codeSaveBean. The agreement checkbox state in ifSel gates both routes. The
 * SMS button is locked by a 60-second CountDownTimer built in initData.
 */
package com.example.teleprompter.activity;

import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.teleprompter.R;
import com.example.teleprompter.base.AppUrl;
import com.example.teleprompter.base.BaseActivity;
import com.example.teleprompter.base.BaseApplication;
import com.example.teleprompter.bean.CheckCodeBean;
import com.example.teleprompter.bean.CodeSaveBean;
import com.example.teleprompter.bean.LoginBean;
import com.example.teleprompter.bean.PersonMsgBean;
import com.example.teleprompter.dialog.AgreementDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;

import java.util.HashMap;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_yhxy)
    TextView tv_yhxy;
    @BindView(R.id.tv_ysxy)
    TextView tv_ysxy;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.image_sel)
    ImageView imageSel;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    /**
     * Agreement checkbox state. It is set true by the dialog's agree button and flipped by tapping
     * image_sel. The login button and the WeChat button both refuse to proceed while it is false.
     */
    private boolean ifSel = false;
    /**
     * Created in initData and started on each SMS send; onDestroy cancels it, so a click on
     * tv_send relies on initData having already run.
     */
    CountDownTimer timer;
    TextView tv_agree, tv_no_agree;

    @Override
    protected int initLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        //判断是否已经登陆
        if (mmkv.decodeString("token") != null && mmkv.decodeString("accountId") != null) {
            aRouter.build("/app/mainActivity").navigation(this);
            // finish plus return skips the status bar setup and the agreement dialog for a user
            // who is already logged in.
            finish();
            return;
        }
        //状态栏
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .fitsSystemWindows(true)
                .init();

        // The agreement dialog appears every time this screen is set up. Agreeing ticks the
        // checkbox; refusing closes the login screen entirely.
        AgreementDialog agreementDialog = new AgreementDialog(this);
        agreementDialog.show();
        tv_agree = agreementDialog.findViewById(R.id.tv_agree);
        tv_no_agree = agreementDialog.findViewById(R.id.tv_no_agree);

        tv_agree.setOnClickListener(v -> {
            agreementDialog.dismiss();
            imageSel.setImageResource(R.mipmap.icon_check_sel);
            ifSel = true;
        });
        tv_no_agree.setOnClickListener(v -> {
            agreementDialog.dismiss();
            finish();
        });

    }

    @OnClick({R.id.tv_login, R.id.ll_wechat, R.id.tv_yhxy, R.id.tv_ysxy, R.id.tv_send, R.id.image_sel})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                // Checks run in order: phone, then code, then agreement. Only the first failing
                // check shows a toast.
                if (etPhone.getText().toString().equals("")) {
                    ToastShort("请输入手机号");
                    return;
                }
                if (etCode.getText().toString().equals("")) {
                    ToastShort("请输入验证码");
                    return;
                }
                if (!ifSel) {
                    ToastShort("请先勾选协议");
                    return;
                }
                // Text is passed as typed, with no trimming, so a phone of only spaces passes the
                // empty check.
                checkCode(etPhone.getText().toString(), etCode.getText().toString());
                break;
            case R.id.ll_wechat:
                if (!ifSel) {
                    ToastShort("请先勾选协议");
                    return;
                }
                wake();
                break;
            case R.id.image_sel:
                if (ifSel) {
                    imageSel.setImageResource(R.mipmap.icon_check_unsel);
                    ifSel = false;
                } else {
                    imageSel.setImageResource(R.mipmap.icon_check_sel);
                    ifSel = true;
                }
                break;
            case R.id.tv_yhxy:
                // Both agreement links open the same route and differ only in the agreementType
                // value passed.
                aRouter.build("/app/agreementActivity").withInt("agreementType", 0).navigation(this);
                break;
            case R.id.tv_ysxy:
                aRouter.build("/app/agreementActivity").withInt("agreementType", 4).navigation(this);
                break;
            case R.id.tv_send:
                String phone = etPhone.getText().toString();
                if (phone.equals("")) {
                    ToastShort("请输入手机号");
                    return;
                }
                // The countdown starts before the send request returns, so the button stays locked
                // for 60 seconds even if sending fails.
                timer.start();
                sendMessage(phone);
                break;
        }
    }

    @Override
    protected void initListen() {
    }

    @Override
    protected void initData() {
        // 60000 ms total with a tick every 1000 ms. Integer division shows whole seconds, for
        // example 42500 ms remaining shows "42s". Each tick re-disables the button, and onFinish
        // restores the label and re-enables it.
        timer = new CountDownTimer(1000 * 60, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                tv_send.setText(millisUntilFinished / 1000 + "s");
                tv_send.setClickable(false);
                tv_send.setEnabled(false);
            }

            @Override
            public void onFinish() {
                tv_send.setText("重新发送");
                tv_send.setClickable(true);
                tv_send.setEnabled(true);

            }
        };
    }

    /**
     * Only dispatches the authorization request through the shared api held by BaseApplication. No
     * reply is handled here; onResume reads whatever JSON is stored under the "wechat" key.
     */
    public void wake() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        BaseApplication.api.sendReq(req);
    }

    /**
     * Password login. It wipes every key in mmkv before validating, so even a rejected empty input
     * leaves the user logged out. On code 200 it stores token and phone only, and it neither
     * fetches the profile nor navigates.
     */
    private void login(String phone, String pas) {
        mmkv.clear();
        if (phone.equals("")) {
            ToastShort("请输入手机号");
            return;
        }
        if (pas.equals("")) {
            ToastShort("请输入密码");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", pas);
        JSONObject jsonObject = new JSONObject(map);
        EasyHttp.post(AppUrl.Login)
                .upJson(jsonObject.toString())
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        Log.e("fhxx", "error====>" + e.getMessage());
                        ToastShort("登录失败");
                    }

                    @Override
                    public void onSuccess(String s) {
                        LoginBean loginBean = JSON.parseObject(s, LoginBean.class);
                        if (loginBean.getCode() == 200) {
                            mmkv.encode("token", loginBean.getData());
                            mmkv.encode("phone", phone);
                        } else {
                            ToastShort("登录失败:" + loginBean.getMsg());
                        }
                        Log.e("fhxx", "success====>" + loginBean.getCode());
                    }
                });
    }

    /**
     * Last step of every successful flow. It sends the stored token as the Authorization header.
     * Only on code 200 does it cache icon, id and nickname and open the main screen; any other
     * code ends silently.
     */
    private void getPersonMsg() {
        EasyHttp.get(AppUrl.PersonMsg)
                .headers("Authorization", mmkv.decodeString("token"))
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastShort("登录失败");
                    }

                    @Override
                    public void onSuccess(String s) {
                        PersonMsgBean personMsgBean = JSON.parseObject(s, PersonMsgBean.class);
                        if (personMsgBean.getCode() == 200) {
                            // A null icon is stored as an empty string so later reads of
                            // "headerIcon" get text rather than null.
                            String icon = personMsgBean.getData().getIcon() != null ? personMsgBean.getData().getIcon() : "";
                            mmkv.encode("headerIcon", icon);
                            mmkv.encode("id", personMsgBean.getData().getId());
                            mmkv.encode("nickName", personMsgBean.getData().getNickname());
                            ToastShort("登陆成功");
                            aRouter.build("/app/mainActivity").navigation(LoginActivity.this);
                            finish();
                        }
                    }
                });
    }

    /**
     * The phone is appended directly to the URL and no body is sent. The reply is parsed with
     * LoginBean just to read its code and msg.
     */
    private void sendMessage(String phone) {
        EasyHttp.post(AppUrl.SendMessage + phone)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastShort("发送失败");
                    }

                    @Override
                    public void onSuccess(String s) {
                        Log.e("fhxx", s);
                        LoginBean loginBean = JSON.parseObject(s, LoginBean.class);
                        if (loginBean.getCode() == 200) {
                            ToastShort("发送成功");
                        } else {
                            ToastShort(loginBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Parsed WeChat result from onResume. It stays null until a non-empty "wechat" value has been
     * read, and it decides which identity fields checkCode and the bind step send.
     */
    private CodeSaveBean codeSaveBean;

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including after returning from WeChat. With no stored value the
        // screen is left as is.
        if (mmkv.decodeString("wechat") == null || mmkv.decodeString("wechat").equals("")) {
            return;
        }
        String s = mmkv.decodeString("wechat");
        codeSaveBean = JSON.parseObject(s, CodeSaveBean.class);
        if (codeSaveBean.getCode() == 200) {
            // A true flag means WeChat succeeded but no phone is linked yet. Returning keeps
            // codeSaveBean so the next phone-code login carries the WeChat identity.
            if (codeSaveBean.getData().isFlag()) {
                ToastShort("微信登陆成功，请绑定手机号");
                return;
            }
            mmkv.encode("token", codeSaveBean.getData().getToken().toString());
            mmkv.encode("accountId", codeSaveBean.getData().getAccountId().toString());
            getPersonMsg();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    /**
     * The phone and code travel in the path as AppUrl.checkCode + phone + "/" + code. The body
     * describes the account.
     */
    private void checkCode(String phone, String code) {
        PostRequest postRequest = EasyHttp.post(AppUrl.checkCode + phone + "/" + code);
        HashMap<String, Object> map = new HashMap<>();
        // Without WeChat data, or when its flag is false, only phone, startStatus 1 and appCate 0
        // carry values. Otherwise the WeChat ids, nickname, icon and gender are filled from
        // codeSaveBean.
        if (codeSaveBean == null || !codeSaveBean.getData().isFlag()) {
            map.put("wxOpenId", null);
            map.put("wxUnionId", null);
            map.put("id", null);
            map.put("phone", phone);
            map.put("password", null);
            map.put("nickname", null);
            map.put("createTime", null);
            map.put("startStatus", 1);
            map.put("icon", null);
            map.put("realStatus", null);
            map.put("idCard", null);
            map.put("gender", null);
            map.put("realName", null);
            map.put("appCate", 0);
            map.put("deviceToken", null);
        } else {
            map.put("wxOpenId", codeSaveBean.getData().getWxOpenId());
            map.put("wxUnionId", codeSaveBean.getData().getWxUnionId());
            map.put("id", null);
            map.put("phone", phone);
            map.put("password", null);
            map.put("nickname", codeSaveBean.getData().getNickName());
            map.put("createTime", null);
            map.put("startStatus", 1);
            map.put("icon", codeSaveBean.getData().getIcon());
            map.put("realStatus", null);
            map.put("idCard", null);
            map.put("gender", codeSaveBean.getData().getGender());
            map.put("realName", null);
            map.put("appCate", 0);
            map.put("deviceToken", null);
        }
        JSONObject jsonObject = new JSONObject(map);
        postRequest.upJson(jsonObject.toString()).execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                ToastShort("登录失败");
            }

            @Override
            public void onSuccess(String s) {
                Log.e("fhxx", "checkCode response received");
                CheckCodeBean checkCodeBean = JSON.parseObject(s, CheckCodeBean.class);
                if (checkCodeBean.getCode() == 200) {
                    // style false means the account is ready: sign becomes the token, and the
                    // profile fetch follows. style true means the phone must first be bound.
                    if (!checkCodeBean.getData().isStyle()) {
                        mmkv.encode("token", checkCodeBean.getData().getSign());
                        mmkv.encode("phone", phone);
                        mmkv.encode("accountId", checkCodeBean.getData().getAccountId());
                        getPersonMsg();
                    } else {//进行手机号绑定
                        // Null icon or nickname becomes "" before binding. Without WeChat data,
                        // empty ids and gender 0 are sent.
                        if (codeSaveBean != null) {
                            CodeSaveBean.DataBean dataBean = codeSaveBean.getData();
                            String icon = dataBean.getIcon() != null ? dataBean.getIcon() : "";
                            String nickName = dataBean.getNickName() != null ? dataBean.getNickName() : "";
                            BindPhone(phone, dataBean.getWxOpenId(), dataBean.getWxUnionId(), icon, nickName, dataBean.getGender());
                        } else {
                            BindPhone(phone, "", "", "", "", 0);
                        }
                    }
                } else {
                    ToastShort(checkCodeBean.getMsg());
                }
            }
        });
    }

    /**
     * Posts the phone together with the WeChat identity. On code 200 it stores token, phone and
     * accountId exactly as a direct code login does, then continues with getPersonMsg; otherwise
     * it shows the server message.
     */
    private void BindPhone(String phone, String wxOpenId, String wxUnionId, String icon, String nickname, int gender) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("wxOpenId", wxOpenId);
        map.put("wxUnionId", wxUnionId);
        map.put("icon", icon);
        map.put("nickname", nickname);
        map.put("gender", gender);
        JSONObject jsonObject = new JSONObject(map);
        EasyHttp.post(AppUrl.BindPhone)
                .upJson(jsonObject.toString())
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastShort("登录失败");
                    }

                    @Override
                    public void onSuccess(String s) {
                        Log.e("fhxx", "BindPhone-->response received");
                        CheckCodeBean checkCodeBean = JSON.parseObject(s, CheckCodeBean.class);
                        if (checkCodeBean.getCode() == 200) {
                            mmkv.encode("token", checkCodeBean.getData().getSign());
                            mmkv.encode("phone", phone);
                            mmkv.encode("accountId", checkCodeBean.getData().getAccountId());
                            getPersonMsg();
                        } else {
                            ToastShort(checkCodeBean.getMsg());
                        }
                    }
                });
    }

}
