/*
 * Receives WeChat callbacks after a login or share request and turns a successful login into a
 * stored server response. onCreate hands the launching intent to the shared API object, which
 * calls back onReq or onResp. onResp routes by result code and command type, and a successful
 * authorization passes its one-time code to code(). code() queries the backend and writes the raw
 * reply into MMKV under the key "wechat". Shares and cancellations close the activity at once,
 * while a login closes it only after the HTTP reply arrives.
 */
package com.example.teleprompter.wxapi;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.example.teleprompter.base.AppUrl;
import com.example.teleprompter.base.BaseApplication;
import com.example.teleprompter.bean.CodeSaveBean;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mmkv.MMKV;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {


    /**
     * Default MMKV store, written only from the login success callback in code().
     */
    public MMKV mmkv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dispatches the intent's WeChat payload to onReq or onResp on this activity.
        BaseApplication.api.handleIntent(getIntent(), this);
        mmkv=MMKV.defaultMMKV();
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.e("fhxx", "wechat---》" + baseReq.openId);
    }

    @Override
    public void onResp(BaseResp resp) {
        //判断操作是否成功，BaseResp.ErrCode相关类型说明查阅官方文档
        Log.e("fhxx", "wechat---》" + resp.errCode + "type" + resp.getType());
        // The outer switch checks the result code, and the inner switch on command type tells a
        // login reply from a share reply.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK://成功
                switch (resp.getType()) {
                    case ConstantsAPI.COMMAND_SENDAUTH:
                        // Only a SendAuth.Resp carries the authorization code, so the check keeps
                        // the cast from failing.
                        if (resp instanceof SendAuth.Resp) {
                            String code = ((SendAuth.Resp) resp).code;
                            Log.e("fhxx", "code---》received");
                            // The activity stays open here, and code() closes it when the server
                            // answers.
                            code(code);
                        }
                        break;
                    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                        Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
                        finish();
                        break;
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL://取消
                finish();
                // The command type picks the failure text: a share failure for a share, a login
                // failure otherwise.
                if (ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX == resp.getType()) {
                    Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                finish();
                break;
            default:
                finish();
                break;
        }

    }

    private void code(String code) {
        // The authorization code sits between the CodeNoauth prefix and the "/noauth" suffix of
        // the request path.
        EasyHttp.get(AppUrl.CodeNoauth+code+"/noauth")
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        Log.e("error", e.getMessage());
                        Toast.makeText(WXEntryActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onSuccess(String backInfo) {
                        Log.e("fhxx","login response received");
                        CodeSaveBean codeSaveBean = JSON.parseObject(backInfo, CodeSaveBean.class);
                        // Only a body whose code field is 200 is saved, and any other reply shows
                        // its msg field instead. The raw JSON string, not the parsed bean, is what
                        // gets stored.
                        if (codeSaveBean.getCode()==200){
                            mmkv.encode("wechat",backInfo);
                             finish();
                        }else {
                            Toast.makeText(WXEntryActivity.this, codeSaveBean.getMsg(), Toast.LENGTH_SHORT).show();
                            finish();
                        }

                    }
                });
    }
}
