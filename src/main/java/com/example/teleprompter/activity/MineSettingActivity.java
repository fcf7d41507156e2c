/*
 * Settings screen whose rows each open a route. Three rows open the agreement page with a
 * different type number, and the logout row wipes stored values and returns to the login page.
 */
package com.example.teleprompter.activity;

import android.widget.TextView;

import com.example.teleprompter.R;
import com.example.teleprompter.base.BaseActivity;
import com.example.teleprompter.utlis.ActivityCollectorUtil;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 功    能：系统设置 (风险声明、关于我们、帮助中心、退出登录)
 */
public class MineSettingActivity extends BaseActivity {

    @Override
    protected int initLayout() {
        return R.layout.activity_mine_setting;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .fitsSystemWindows(true)
                .init();
        ((TextView) findViewById(R.id.include_title)).setText("系统设置");
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListen() {
        findViewById(R.id.include_back).setOnClickListener(v -> FinishActivity());
        // The type number 1, 2 or 3 is the only thing that tells the agreement page which text to
        // show.
        findViewById(R.id.tv_risk).setOnClickListener(v -> agreement(1));
        findViewById(R.id.tv_about).setOnClickListener(v -> agreement(2));
        findViewById(R.id.tv_help).setOnClickListener(v -> agreement(3));
        findViewById(R.id.tv_logout).setOnClickListener(v -> {
            //清除登录信息, 关闭所有页面后回到登录页
            mmkv.clear();
            // Finishes every recorded activity, this one included, before the login route is
            // opened from this context. The stored values were cleared first, so the login page
            // starts without the old session.
            ActivityCollectorUtil.finishAllActivity();
            aRouter.build("/app/loginActivity").navigation(this);
        });
    }

    private void agreement(int type) {
        // Passes the type to the agreement page as the int extra agreementType.
        aRouter.build("/app/agreementActivity").withInt("agreementType", type).navigation(this);
    }
}
