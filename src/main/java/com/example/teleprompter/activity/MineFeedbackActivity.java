/*
 * Shows a static feedback screen under a colored status bar; its only action, the back arrow,
 * closes the activity.
 */
package com.example.teleprompter.activity;

import android.view.View;

import butterknife.OnClick;

import com.example.teleprompter.R;
import com.example.teleprompter.base.BaseActivity;
import com.gyf.immersionbar.ImmersionBar;

public class MineFeedbackActivity extends BaseActivity {

    @Override
    protected int initLayout() {
        return R.layout.activity_mine_feedback;
    }

    @Override
    protected void initView() {

        // fitsSystemWindows(true) pads the content below the status bar so the colored bar does
        // not cover the layout.
        ImmersionBar.with(this)
                .statusBarColor(R.color.clrAllOrg)
                .fitsSystemWindows(true).init();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListen() {

    }

    @OnClick(R.id.image_back)
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                FinishActivity();
                break;
        }
    }

}
