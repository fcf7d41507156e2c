/*
 * Base activity that fixes the order of setup for every screen. It sets the layout, binds views,
 * injects ARouter fields and opens the default MMKV store. Then it enables left-edge swipe-back
 * and calls the initView, initData and initListen hooks in that order. It also offers a loading
 * dialog builder and a short toast helper.
 */
package com.example.teleprompter.base;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.teleprompter.utlis.ActivityCollectorUtil;
import com.tencent.mmkv.MMKV;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public abstract class BaseActivity extends SwipeBackActivity {
    private SwipeBackLayout mSwipeBackLayout;
    public ARouter aRouter;
    public MMKV mmkv;
    public ZLoadingDialog zLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up views in the
        // content that is already set.
        setContentView(initLayout());
        ButterKnife.bind(this);
        aRouter=ARouter.getInstance();
        aRouter.inject(this);
        // aRouter and mmkv are assigned before the init hooks run, so subclasses can use both
        // inside initView, initData and initListen.
        mmkv=MMKV.defaultMMKV();
        mSwipeBackLayout = getSwipeBackLayout();
        setSwipeBackEnable(true);
        mSwipeBackLayout.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        initView();
        initData();
        initListen();
        ActivityCollectorUtil.addActivity(this);//记录activity
        // This runs after the hooks, so the init methods run before the portrait lock is
        // requested.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//禁止屏幕旋转
    }
    /**
     * Called last of the three hooks, after initView and initData, so listeners can rely on views
     * and data being ready.
     */
    protected abstract void initListen();
    protected abstract void initData();
    protected abstract int initLayout();
    protected abstract void initView();
    /**
     * Only builds and configures zLoadingDialog; it is not shown here. The field stays null until
     * this is called, so callers must call dialog() before using zLoadingDialog.
     */
    public void dialog(){
        zLoadingDialog = new ZLoadingDialog(this);
        zLoadingDialog.setLoadingBuilder(Z_TYPE.CHART_RECT)//设置类型
                .setLoadingColor(Color.parseColor("#eeeeee"))//颜色
                .setHintText("加载中...")
                .setHintTextSize(14) // 设置字体大小
                .setHintTextColor(Color.parseColor("#eeeeee"))  // 设置字体颜色
                .setDialogBackgroundColor(Color.parseColor("#CC111111")) // 设置背景色
                .setDurationTime(1.3); // 设置动画时间百分比
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers activities that never called dialog(), so onDestroy is fine
        // whether or not a loading dialog was ever built.
        if(zLoadingDialog!=null){
            zLoadingDialog.dismiss();
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    public void ToastShort(String content) {
        Toast.makeText(BaseActivity.this, content, Toast.LENGTH_SHORT).show();
    }
    public void FinishActivity() {
        finish();
    }

}
