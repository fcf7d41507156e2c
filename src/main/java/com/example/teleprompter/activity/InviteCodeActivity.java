/*
 * Collects an invite code from the user and submits it. viewClick rejects an empty field. code()
 * then posts a JSON body holding the code and the stored accountId, with the stored token as the
 * Authorization header. A response code of 200 shows a success toast and closes the screen. Any
 * other code shows the server's message, and a network error shows a generic toast.
 */
package com.example.teleprompter.activity;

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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class InviteCodeActivity extends BaseActivity {

    @BindView(R.id.include_title)
    TextView title;
    @BindView(R.id.et_code)
    EditText et_code;

    @Override
    protected int initLayout() {
        return R.layout.activity_invite_code;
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
        title.setText("邀请码");
    }

    @Override
    protected void initListen() {

    }

    @OnClick({R.id.include_back, R.id.tv_commit})
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.include_back:
                FinishActivity();
                break;
            case R.id.tv_commit:
                // Only the exact empty string is rejected; input made of spaces is sent as typed.
                if (et_code.getText().toString().equals("")) {
                    ToastShort("请输入邀请码");
                    return;
                }
                code(et_code.getText().toString());
                break;
        }
    }

    private void code(String code) {
        Map<String, Object> params = new HashMap<>();
        // The body keys inviteCode and accountId are built into an org.json JSONObject and sent as
        // its string form.
        params.put("inviteCode", code);
        params.put("accountId", mmkv.decodeString("accountId"));
        JSONObject jsonObject = new JSONObject(params);

        EasyHttp.post(AppUrl.InviteCode)
                .headers("Authorization", mmkv.decodeString("token"))
                .upJson(jsonObject.toString())
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastShort("网络错误");
                    }

                    @Override
                    public void onSuccess(String s) {
                        // The response is parsed as LoginBean only to read its code and msg.
                        LoginBean bean = JSON.parseObject(s, LoginBean.class);
                        if (bean.getCode() == 200) {
                            ToastShort("验证成功");
                            FinishActivity();
                        } else {
                            // The screen stays open on failure, so the user can edit the code and
                            // submit again.
                            ToastShort(bean.getMsg());
                        }
                    }
                });
    }
}
