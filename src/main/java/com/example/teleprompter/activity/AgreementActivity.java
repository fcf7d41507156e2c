/*
 * Shows one agreement-style page whose title and body depend on an integer passed in the launching
 * intent under "agreementType". BaseActivity drives setup through initView, initData and
 * initLayout; initData reads the type and hands it to getType, which sets the title text and then
 * fetches the page body with a GET request carrying the "token" value stored in mmkv. When the
 * response code is 200 and data is present, the HTML content is rendered into the WebView. The
 * back view only finishes the activity.
 */
package com.example.teleprompter.activity;

import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.example.teleprompter.R;
import com.example.teleprompter.base.AppUrl;
import com.example.teleprompter.base.BaseActivity;
import com.example.teleprompter.bean.AgreementBean;
import com.gyf.immersionbar.ImmersionBar;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.GetRequest;

/**
 * 功    能：协议页面
 */
public class AgreementActivity extends BaseActivity {


    @BindView(R.id.include_title)
    TextView includeTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.webview)
    WebView webview;

    /**
     * Default -1 stands for "no type given"; initData overwrites it before getType runs.
     */
    int type = -1;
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
        // With no extra the value stays -1, which matches no case in getType, so the title keeps
        // its layout text while the request below still runs.
        type = getIntent().getIntExtra("agreementType", -1);
        getType(type);

    }

    @Override
    protected void initListen() {
    }


    @Override
    protected int initLayout() {
        return R.layout.activity_agreement;
    }
    @OnClick(R.id.include_back)
    public void onViewClicked() {
        FinishActivity();
    }

    /**
     * 0-用户协议
     * 1-风险声明
     * 2-关于我们
     * 3-帮助中心
     * 4-隐私协议
     * 5-赚佣攻略
     * 6-使用教程
     * 7-奖励规则
     */
    private void getType(int type) {
        // Values outside 0 to 7 match no case and leave the title unchanged; the request after the
        // switch runs whatever the outcome.
        switch (type) {
            case 0:
                includeTitle.setText("用户协议");
                break;
            case 1:
                includeTitle.setText("风险声明");
                break;
            case 2:
                includeTitle.setText("关于我们");
                break;
            case 3:
                includeTitle.setText("帮助中心");
                break;
            case 4:
                includeTitle.setText("隐私协议");
                break;
            case 5:
                includeTitle.setText("赚佣攻略");
                break;
            case 6:
                includeTitle.setText("使用教程");
                break;
            case 7:
                includeTitle.setText("奖励规则");
                break;

        }
        // The type number is appended directly to the base URL, e.g. type 4 requests
        // AppUrl.Agreement followed by "4".
        GetRequest getRequest = EasyHttp.get(AppUrl.Agreement + type);
        getRequest.headers("Authorization", mmkv.decodeString("token"));
        getRequest.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                // Any failure shows only a generic toast and leaves the WebView empty.
                ToastShort("网络错误");


            }

            @Override
            public void onSuccess(String s) {
                AgreementBean agreementBean = JSON.parseObject(s, AgreementBean.class);
                // Only a code of 200 with non-null data changes the page; any other code is
                // ignored without a message.
                if (agreementBean.getCode()==200){
                    if (agreementBean.getData() != null) {
                        // Null base and history URLs make the WebView render the content string
                        // itself as UTF-8 HTML.
                        webview.loadDataWithBaseURL(null, agreementBean.getData().getContent(), "text/html",
                                "utf-8", null);
                    }
                }

            }
        });
    }

}
