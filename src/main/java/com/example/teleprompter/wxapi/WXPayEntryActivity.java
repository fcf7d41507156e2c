/*
 * Receives WeChat payment results and reports them to the user. onCreate passes the launching
 * intent to the shared API object, which calls onResp with the result. onResp shows a toast for
 * success, error or user cancellation and then closes the activity.
 */
package com.example.teleprompter.wxapi;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.teleprompter.base.BaseApplication;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication.api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Incoming requests are only logged, and this screen acts only on responses.
        Log.e("fhxx",baseReq.toString());
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.e("fhxx", "onPayFinish"+resp.errCode );
        // Only these three result codes produce a toast and close the activity.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                finish();
                break;
            case BaseResp.ErrCode.ERR_COMM:
                Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Toast.makeText(this, "取消支付", Toast.LENGTH_SHORT).show();
                finish();
        }

    }
}
