/*
 * Finds every view the recording prompt screen needs inside a given root view and stores each one
 * in the matching field of the ShootPromptActivity. It also wires twelve of those views so that a
 * click on any of them calls target.viewClick with the clicked view. Each click-bound view is kept
 * in a private field of this binding, so unbind can later remove its listener. Every lookup here
 * is required, so the constructor must run after the activity's layout is in place. unbind then
 * clears the target's view fields and all twelve listeners, and it may be called only once.
 */
package com.example.teleprompter.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.teleprompter.R;
import com.example.teleprompter.utlis.AutoScrollView;
import com.otaliastudios.cameraview.CameraView;

/**
 * ShootPromptActivity_ViewBinding 类，提供录制提词界面视图绑定
 */
public class ShootPromptActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null and uses that null to detect a
     * second call.
     */
    private ShootPromptActivity target;

    /**
     * Searches from the window's decor view, so lookups cover the whole window of the activity.
     * The content view must already be set, or the first required lookup fails.
     */
    public ShootPromptActivity_ViewBinding(ShootPromptActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root searched for every id. The target's view fields must be visible to this
     * class because they are assigned to directly.
     */
    public ShootPromptActivity_ViewBinding(ShootPromptActivity target, View source) {
        this.target = target;
        // 绑定相机视图
        target.cameraView = Utils.findRequiredViewAsType(source, R.id.cameraView, "field 'cameraView'", CameraView.class);
        // 绑定内容文本视图，并设置点击事件
        View view = Utils.findRequiredView(source, R.id.tv_content, "field 'tv_content' and method 'viewClick'");
        // castView checks the found view against TextView and reports a failure that names this
        // field. A layout that puts a different widget type under this id therefore stops binding
        // here.
        target.tv_content = Utils.castView(view, R.id.tv_content, "field 'tv_content'", TextView.class);
        // Kept so that unbind can detach the listener from this exact view after the target field
        // has been cleared.
        view7f08022e = view;
        // ButterKnife's debouncing listener drops a click that arrives before the previous click
        // has finished on the main thread, so a fast double tap reaches viewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All clickable views share one handler, and viewClick must tell them apart by the
                // view's id.
                target.viewClick(v);
            }
        });
        // 绑定字体文本视图，并设置点击事件
        view = Utils.findRequiredView(source, R.id.tv_ziti, "field 'tv_ziti' and method 'viewClick'");
        target.tv_ziti = Utils.castView(view, R.id.tv_ziti, "field 'tv_ziti'", TextView.class);
        view7f080275 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        // 绑定台词文本视图，并设置点击事件
        view = Utils.findRequiredView(source, R.id.tv_taici, "field 'tv_taici' and method 'viewClick'");
        target.tv_taici = Utils.castView(view, R.id.tv_taici, "field 'tv_taici'", TextView.class);
        view7f080260 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        // 绑定比例文本视图，并设置点击事件
        view = Utils.findRequiredView(source, R.id.tv_bili, "field 'tv_bili' and method 'viewClick'");
        target.tv_bili = Utils.castView(view, R.id.tv_bili, "field 'tv_bili'", TextView.class);
        view7f080229 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        // 绑定字体布局
        target.ll_ziti = Utils.findRequiredViewAsType(source, R.id.ll_ziti, "field 'll_ziti'", LinearLayout.class);
        // 绑定台词布局
        target.ll_taici = Utils.findRequiredViewAsType(source, R.id.ll_taici, "field 'll_taici'", LinearLayout.class);
        // 绑定比例布局
        target.ll_bili = Utils.findRequiredViewAsType(source, R.id.ll_bili, "field 'll_bili'", LinearLayout.class);
        // 绑定开始停止按钮，并设置点击事件
        view = Utils.findRequiredView(source, R.id.image_start_stop, "field 'image_start_stop' and method 'viewClick'");
        // The start/stop image is both a field of the activity and a click source, like the four
        // text views above it.
        target.image_start_stop = Utils.castView(view, R.id.image_start_stop, "field 'image_start_stop'", ImageView.class);
        view7f080116 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        // 绑定颜色 RecyclerView
        target.recycle_clr = Utils.findRequiredViewAsType(source, R.id.recycle_clr, "field 'recycle_clr'", RecyclerView.class);
        // 绑定颜色视图，并设置点击事件
        view = Utils.findRequiredView(source, R.id.view_clr, "field 'view_clr' and method 'viewClick'");
        // view_clr is stored as a plain View, so no type check is made for it.
        target.view_clr = view;
        view7f080280 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        // 绑定大小 SeekBar
        target.seek_size = Utils.findRequiredViewAsType(source, R.id.seek_size, "field 'seek_size'", SeekBar.class);
        // 绑定大小文本视图
        target.tv_size = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tv_size'", TextView.class);
        // 绑定速度 SeekBar
        target.seek_speed = Utils.findRequiredViewAsType(source, R.id.seek_speed, "field 'seek_speed'", SeekBar.class);
        // 绑定速度文本视图
        target.tv_speed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tv_speed'", TextView.class);
        // 绑定自定义自动滚动视图，并设置点击事件
        view = Utils.findRequiredView(source, R.id.autoScrollView, "field 'autoScrollView' and method 'viewClick'");
        // The custom scroll view is both a field and a click target, so taps on the scrolling area
        // also reach viewClick.
        target.autoScrollView = Utils.castView(view, R.id.autoScrollView, "field 'autoScrollView'", AutoScrollView.class);
        view7f080063 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        // 绑定背景透明度 SeekBar
        target.seek_bg_alpha = Utils.findRequiredViewAsType(source, R.id.seek_bg_alpha, "field 'seek_bg_alpha'", SeekBar.class);
        // 绑定背景透明度文本视图
        target.tv_bg_alpha = Utils.findRequiredViewAsType(source, R.id.tv_bg_alpha, "field 'tv_bg_alpha'", TextView.class);
        // 绑定台词 SeekBar
        target.seek_tc_qy = Utils.findRequiredViewAsType(source, R.id.seek_tc_qy, "field 'seek_tc_qy'", SeekBar.class);
        // 绑定台词文本视图
        target.tv_tc_qy = Utils.findRequiredViewAsType(source, R.id.tv_tc_qy, "field 'tv_tc_qy'", TextView.class);
        // 绑定台词 SeekBar
        target.seek_tc_sx = Utils.findRequiredViewAsType(source, R.id.seek_tc_sx, "field 'seek_tc_sx'", SeekBar.class);
        // 绑定台词文本视图
        target.tv_tc_sx = Utils.findRequiredViewAsType(source, R.id.tv_tc_sx, "field 'tv_tc_sx'", TextView.class);
        // 绑定停止标志，并设置点击事件
        view = Utils.findRequiredView(source, R.id.view_stop, "field 'view_stop' and method 'viewClick'");
        // view_stop is bound the same way as view_clr: a plain View field plus a click listener.
        target.view_stop = view;
        view7f080286 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        // 绑定录制布局
        target.rl_shoot_qy = Utils.findRequiredViewAsType(source, R.id.rl_shoot_qy, "field 'rl_shoot_qy'", RelativeLayout.class);
        // 绑定相机视图 RecyclerView
        target.reycle_camera_view = Utils.findRequiredViewAsType(source, R.id.reycle_camera_view, "field 'reycle_camera_view'", RecyclerView.class);
        // 绑定所有设置布局
        target.ll_setting_all = Utils.findRequiredViewAsType(source, R.id.ll_setting_all, "field 'll_setting_all'", LinearLayout.class);
        // 绑定顶部布局
        target.rl_up = Utils.findRequiredViewAsType(source, R.id.rl_up, "field 'rl_up'", RelativeLayout.class);
        // 绑定顶部按钮
        target.image_up = Utils.findRequiredViewAsType(source, R.id.image_up, "field 'image_up'", ImageView.class);
        // 绑定开始按钮
        target.image_start = Utils.findRequiredViewAsType(source, R.id.image_start, "field 'image_start'", ImageView.class);
        // 绑定时间文本视图
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        // 绑定返回按钮，并设置点击事件
        view = Utils.findRequiredView(source, R.id.image_back, "method 'viewClick'");
        // The back, switch, show and auto-start views are bound for clicks only. The target gets
        // no field for them, and this binding's private field is the only reference kept.
        view7f0800eb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        // 绑定切换按钮，并设置点击事件
        view = Utils.findRequiredView(source, R.id.image_change, "method 'viewClick'");
        view7f0800ef = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        // 绑定显示设置按钮，并设置点击事件
        view = Utils.findRequiredView(source, R.id.image_show, "method 'viewClick'");
        view7f080113 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
        // 绑定自动开始按钮，并设置点击事件
        view = Utils.findRequiredView(source, R.id.ll_auto_start, "method 'viewClick'");
        view7f08013a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ShootPromptActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding must be unbound
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that this binding stops holding the activity.
        this.target = null;
        // After this point any code in the activity that touches these view fields sees null.
        target.cameraView = null;
        target.tv_content = null;
        target.tv_ziti = null;
        target.tv_taici = null;
        target.tv_bili = null;
        target.ll_ziti = null;
        target.ll_taici = null;
        target.ll_bili = null;
        target.image_start_stop = null;
        target.recycle_clr = null;
        target.view_clr = null;
        target.seek_size = null;
        target.tv_size = null;
        target.seek_speed = null;
        target.tv_speed = null;
        target.autoScrollView = null;
        target.seek_bg_alpha = null;
        target.tv_bg_alpha = null;
        target.seek_tc_qy = null;
        target.tv_tc_qy = null;
        target.seek_tc_sx = null;
        target.tv_tc_sx = null;
        target.view_stop = null;
        target.rl_shoot_qy = null;
        target.reycle_camera_view = null;
        target.ll_setting_all = null;
        target.rl_up = null;
        target.image_up = null;
        target.image_start = null;
        target.tv_time = null;
        // Listeners are removed through the saved references, not the target fields. Those fields
        // were just nulled, and four of the clickable views never had a field at all.
        view7f08022e.setOnClickListener(null);
        view7f08022e = null;
        view7f080275.setOnClickListener(null);
        view7f080275 = null;
        view7f080260.setOnClickListener(null);
        view7f080260 = null;
        view7f080229.setOnClickListener(null);
        view7f080229 = null;
        view7f080116.setOnClickListener(null);
        view7f080116 = null;
        view7f080280.setOnClickListener(null);
        view7f080280 = null;
        view7f080063.setOnClickListener(null);
        view7f080063 = null;
        view7f080286.setOnClickListener(null);
        view7f080286 = null;
        view7f0800eb.setOnClickListener(null);
        view7f0800eb = null;
        view7f0800ef.setOnClickListener(null);
        view7f0800ef = null;
        view7f080113.setOnClickListener(null);
        view7f080113 = null;
        view7f08013a.setOnClickListener(null);
        view7f08013a = null;
    }

    /**
     * One saved reference per click-bound view, in binding order. Each is set by the constructor
     * and cleared by unbind.
     */
    private View view7f08022e;
    private View view7f080275;
    private View view7f080260;
    private View view7f080229;
    private View view7f080116;
    private View view7f080280;
    private View view7f080063;
    private View view7f080286;
    private View view7f0800eb;
    private View view7f0800ef;
    private View view7f080113;
    private View view7f08013a;
}
