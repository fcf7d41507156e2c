/*
 * Sets up the routing, key-value storage and HTTP libraries once per process. It also creates a
 * single WeChat API object and keeps it in a static field for the rest of the app.
 */
package com.example.teleprompter.base;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.zhouyou.http.EasyHttp;

public class BaseApplication extends Application {
    /**
     * 微信开放平台给本应用的 AppID (占位, 发布时换成注册所得的值)
     */
    public static final String WX_APP_ID = "wx0000000000000000";
    public static IWXAPI api;

    @Override
    public void onCreate() {
        super.onCreate();
        // These calls run in onCreate so every activity, including the first one, can use the
        // libraries.
        ARouter.init(this);
        MMKV.initialize(this);
        EasyHttp.init(this);
        //微信登录、支付、分享共用
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        // Registers the app ID with WeChat so the shared api can make requests.
        api.registerApp(WX_APP_ID);
    }
}
