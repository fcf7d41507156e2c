/*
 * Shows a web page whose address and title come from the launching intent's url and title extras.
 * JavaScript is turned on, and the back control closes the screen.
 */
package com.example.teleprompter.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.teleprompter.R;
import com.example.teleprompter.base.BaseActivity;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 功    能：网页 (轮播图跳转), extras: url, title
 */
public class WebViewActivity extends BaseActivity {
    @BindView(R.id.include_title)
    TextView includeTitle;
    @BindView(R.id.webview)
    WebView webView;

    @Override
    protected int initLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void initData() {
        includeTitle.setText(getIntent().getStringExtra("title"));
        // JavaScript is off by default in a WebView, so pages that rely on scripts need this
        // setting.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());//链接在本页打开
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initListen() {
    }

    /**
     * ButterKnife routes clicks on the back view to this method, which only closes the page.
     */
    @OnClick(R.id.include_back)
    public void viewClick(View view) {
        FinishActivity();
    }
}
