/*
 * Hosts two tab fragments in one container and switches tabs by showing one and hiding the other,
 * so neither fragment is recreated on a tab change. initView adds both fragments and selects the
 * first tab. initListen wires the tab labels and the create button, and it relies on initView
 * having already looked up those labels. initData registers with EventBus so the activity can
 * receive a sticky camera request that was posted before it started listening.
 */
package com.example.teleprompter;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.teleprompter.base.BaseActivity;
import com.example.teleprompter.bean.OpenCameraBean;
import com.example.teleprompter.fragment.HomeFragment;
import com.example.teleprompter.fragment.MineFragment;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面: 首页和我的两个标签
 */
public class MainActivity extends BaseActivity {
    TextView tv_home, tv_mine;
    /**
     * Both fragments are created with the activity and kept for its whole life; showTab only
     * toggles their visibility.
     */
    Fragment homeFragment = new HomeFragment();
    Fragment mineFragment = new MineFragment();

    @Override
    protected int initLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
        setSwipeBackEnable(false);//主界面不能滑动返回
        tv_home = findViewById(R.id.tv_home);
        tv_mine = findViewById(R.id.tv_mine);
        // commitNow adds both fragments synchronously, so the show and hide in showTab find them
        // already attached.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_content, homeFragment)
                .add(R.id.fl_content, mineFragment)
                .commitNow();
        showTab(0);
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initListen() {
        tv_home.setOnClickListener(v -> showTab(0));
        tv_mine.setOnClickListener(v -> showTab(1));
        findViewById(R.id.tv_create).setOnClickListener(v -> aRouter.build("/app/createWordActivity").navigation(this));
    }

    /**
     * Tab 0 shows home and hides mine, and any other value shows mine. The mine label turns orange
     * only for exactly 1, so tab 1 highlights mine and tab 0 highlights home.
     */
    private void showTab(int tab) {
        getSupportFragmentManager().beginTransaction()
                .show(tab == 0 ? homeFragment : mineFragment)
                .hide(tab == 0 ? mineFragment : homeFragment)
                .commit();
        tv_home.setTextColor(getResources().getColor(tab == 0 ? R.color.clrAllOrg : R.color.clrAllLine));
        tv_mine.setTextColor(getResources().getColor(tab == 1 ? R.color.clrAllOrg : R.color.clrAllLine));
    }

    /**
     * 悬浮窗在后台时发来的打开相机请求
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onOpenCamera(OpenCameraBean bean) {
        // Removed first so the same sticky event is not delivered again when another subscriber
        // registers or this activity registers again.
        EventBus.getDefault().removeStickyEvent(bean);
        if (bean.isOpenCamera()) {
            startActivity(new Intent("android.media.action.VIDEO_CAPTURE"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops the bus from keeping and calling into a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
