/*
 * Shows an overlay window over other apps that scrolls the text passed in the start intent, with
 * two alternative panels that can each be flipped, shrunk to a small icon, or closed. onCreate
 * builds one WindowManager.LayoutParams object; onStartCommand reads the text and size bounds,
 * inflates and adds the window, and wires every listener. After that, big, small, the touch
 * listeners and the rotation handlers change that shared object in place and reapply it with
 * updateViewLayout. Display settings are read from MMKV when the window is shown, and MessageEvent
 * posts arriving through EventBus change them live and write them back. Other buttons launch
 * installed apps or a camera intent, or start SettingService or ToastService.
 */
package com.example.teleprompter.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.teleprompter.R;
import com.example.teleprompter.bean.MessageEvent;
import com.example.teleprompter.bean.OpenCameraBean;
import com.example.teleprompter.utlis.ActivityCollectorUtil;
import com.example.teleprompter.utlis.AutoHScrollView;
import com.example.teleprompter.utlis.AutoScrollView;
import com.example.teleprompter.utlis.DisplayUtil;
import com.example.teleprompter.utlis.MathUtils;
import com.example.teleprompter.utlis.VerticalTextView;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FloatingButtonService extends Service {

    private WindowManager windowManager;
    /**
     * The single parameter object for the whole window. onCreate creates it, and each later change
     * edits these same fields and pushes them again with updateViewLayout, so a size or position
     * set in one place stays in effect until another place overwrites it.
     */
    private WindowManager.LayoutParams layoutParams;
    private ImageView image_close, image_rotation, image_open_other, image_small, image_setting, image_big, image_auto_start, image_close_little,
            image_douyin, image_kuaishou, image_jianying, image_meiyan, image_phone_video, image_qyxj, image_wtxj, image_mtxx, image_ky, image_suofang,
            image_heng_xz, image_h_start, image_h_sf, image_h_close, image_h_setting, image_h_ls, image_open_other_h, image_xj_h, image_douyin_h,
            image_kuaishou_h, image_jianying_h,
            image_meiyan_h, image_qyxj_h, image_wtxj_h, image_mtxx_h, image_ky_h;
    /**
     * rl_view holds the full panel and rl_logo the shrunk icon; the shrink and expand handlers
     * show exactly one of the two. rl_shu and rl_heng are the two alternative panels that the
     * rotation buttons swap.
     */
    private RelativeLayout ll_all, rl_view, rl_logo, rl_heng, rl_shu;
    private LinearLayout llTitle, ll_open_other, ll_open_other_h;
    /**
     * These hold the children's own layout params, captured in showFloatingWindow and edited in
     * place by the reading-position code: the block height and text top margin in one panel, and
     * the block width and text left margin in the other.
     */
    RelativeLayout.LayoutParams layoutParamsQk, layoutParamsQkH;
    LinearLayout.LayoutParams layoutParamsTv, layoutParamsTvH;
    RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
    View inflate;
    private View view_qukuai, view_qukuai_h;
    /**
     * windowWidth and windowHeight come from the start intent and are the largest size that
     * resizing allows. viewWidth and viewHeight hold the size last chosen by onCreate, big, small
     * or a rotation handler.
     */
    int windowWidth, windowHeight, viewWidth, viewHeight;
    AutoScrollView autoScrollView;
    AutoHScrollView autoScrollViewh;
    private TextView tv_content, tv_jishou;
    TextView tv_time, tv_timeh;
    /**
     * Set true in onCreate; it is public and static so other code can read it without a reference
     * to the service.
     */
    public static boolean isStarted;
    private MMKV mmkv;
    /**
     * The committed size that resizing starts from. SuoFangOnTouchListener adds the drag offset to
     * these values and updates them on release, also saving them as xfsWidth and xfsHeight.
     */
    int width = 0;
    int height = 0;
    String content, token, accountId;
    /**
     * The scroll speed derived from the latest slider progress in onMessageEvent, before it is
     * rounded.
     */
    double fanPro;
    private VerticalTextView tv_vertical;
    /**
     * Press counters for the two rotation buttons. Only their parity is used: odd means 180
     * degrees and even means 0.
     */
    int rotationSize = 0, rotationSizeh = 0;
    /**
     * The most recent countdown started by either start button; both handlers assign it.
     */
    CountDownTimer timer;
    /**
     * Whether each app list is open, flipped by its own toggle button.
     */
    boolean ifOtherShow = false, ifOtherShowh = false;
    /**
     * Taken from the start intent, with -1 when the extra is absent, and passed on to
     * SettingService.
     */
    int id;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound, so all input arrives
        // through onStartCommand extras and EventBus posts.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        isStarted = true;
        mmkv = MMKV.defaultMMKV();
        // Because the subscriber method is sticky, registering here makes EventBus deliver the
        // latest MessageEvent posted earlier as soon as this call runs, before showFloatingWindow
        // has run.
        EventBus.getDefault().register(this);
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        // From Android O onward an overlay must use TYPE_APPLICATION_OVERLAY; earlier releases use
        // TYPE_PHONE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // A zero from decodeInt is treated as no saved size. A missing key therefore gives the
        // default of 338 by 340 dp, and so does a stored width of 0.
        if (mmkv.decodeInt("xfsWidth") != 0) {//设置宽高赋值
            width = mmkv.decodeInt("xfsWidth");
            height = mmkv.decodeInt("xfsHeight");
        } else {
            width = DisplayUtil.dp2px(getApplicationContext(), 338);
            height = DisplayUtil.dp2px(getApplicationContext(), 340);
        }
        // The resize base (width, height) and the current view size start from the same value.
        viewWidth = width;
        viewHeight = height;
        layoutParams.format = PixelFormat.RGBA_8888;
        // With TOP|LEFT gravity, x and y are offsets from the top-left corner of the screen. small
        // switches to TOP|RIGHT, after which x counts inward from the right edge.
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        // FLAG_NOT_FOCUSABLE leaves key input with the app behind the window. FLAG_NOT_TOUCH_MODAL
        // lets touches outside the window reach the app behind it, so the overlay floats over
        // another app without blocking it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.width = viewWidth;
        layoutParams.height = viewHeight;
        // The initial position is 14 dp from the left and 80 dp from the top; big returns to the
        // same point.
        layoutParams.x = DisplayUtil.dp2px(getApplicationContext(), 14);
        layoutParams.y = DisplayUtil.dp2px(getApplicationContext(), 80);
    }

    /**
     * 监听事件
     */
    private void onViewClick() {
        // onViewClick must run after showFloatingWindow has looked up every view, because each
        // listener is attached through those fields. The two resize handles each get their own
        // listener instance, so their press points are kept apart, but both read and write the
        // shared width and height.
        image_suofang.setOnTouchListener(new SuoFangOnTouchListener());
        image_h_ls.setOnTouchListener(new SuoFangOnTouchListener());
        /**
         * 关闭按钮
         */
        image_close.setOnClickListener(view -> {
            // The close sequence first saves serviceShow as false. When
            // ActivityCollectorUtil.isOnForground returns false, it opens this app's launch
            // activity. stopSelf only asks the system to destroy the service later; the view is
            // removed right here, and for that reason onDestroy checks isAttachedToWindow before
            // removing it.
            mmkv.encode("serviceShow", false);
            if (ActivityCollectorUtil.isOnForground(getApplicationContext())) {
                Log.e("fhxx", "前台");

            } else {
                Log.e("fhxx", "后台");
                // The intent from getLaunchIntentForPackage already carries
                // FLAG_ACTIVITY_NEW_TASK, which a start from a non-activity context needs.
                Intent launchIntent = getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.example.teleprompter");
                getApplicationContext().startActivity(launchIntent);
            }
            stopSelf();
            autoScrollView.setScrolled(false);
            windowManager.removeView(inflate);
        });
        /**
         * 横向关闭按钮
         */
        image_h_close.setOnClickListener(view -> {
            // The same close sequence as image_close, except that it stops the other scroller,
            // autoScrollViewh.
            mmkv.encode("serviceShow", false);
            if (ActivityCollectorUtil.isOnForground(getApplicationContext())) {
                Log.e("fhxx", "前台");

            } else {
                Log.e("fhxx", "后台");
                Intent launchIntent = getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.example.teleprompter");
                getApplicationContext().startActivity(launchIntent);
            }
            stopSelf();
            autoScrollViewh.setScrolled(false);
            windowManager.removeView(inflate);
        });
        /**
         * 横向旋转按钮
         */
        image_heng_xz.setOnClickListener(view -> {
            // Both app lists are hidden first. rotationSizeh is pre-incremented, so the first
            // press gives 1 and turns rl_shu to 180 degrees, and the second gives 2 and turns it
            // back to 0. In either case rl_shu is shown and rl_heng hidden.
            ll_open_other_h.setVisibility(View.GONE);
            ll_open_other.setVisibility(View.GONE);
            int time = ++rotationSizeh;
            switch (time % 2) {
                case 0:
                    rl_shu.setVisibility(View.VISIBLE);
                    rl_heng.setVisibility(View.GONE);
                    rl_shu.setRotation(0);
                    break;
                case 1:
                    rl_shu.setVisibility(View.VISIBLE);
                    rl_heng.setVisibility(View.GONE);
                    rl_shu.setRotation(180);
                    break;

            }
            // viewWidth and viewHeight are reloaded from the size saved by resizing, or set to 330
            // by 330 dp when none is saved. The window is then reapplied with the current
            // layoutParams.
            if (mmkv.decodeInt("xfsWidth") != 0) {
                viewWidth = mmkv.decodeInt("xfsWidth");
                viewHeight = mmkv.decodeInt("xfsHeight");
            } else {
                viewWidth = DisplayUtil.dp2px(getApplicationContext(), 330);
                viewHeight = DisplayUtil.dp2px(getApplicationContext(), 330);

            }
            windowManager.updateViewLayout(inflate, layoutParams);
        });
        /**
         * 旋转按钮
         */
        image_rotation.setOnClickListener(view -> {
            // Mirrors the handler above with its own counter. rl_heng is shown and rl_shu hidden,
            // at 180 degrees on odd presses (the first included) and at 0 on even ones.
            ll_open_other_h.setVisibility(View.GONE);
            ll_open_other.setVisibility(View.GONE);
            int time = ++rotationSize;
            switch (time % 2) {
                case 0:
                    rl_heng.setVisibility(View.VISIBLE);
                    rl_shu.setVisibility(View.GONE);
                    rl_heng.setRotation(0);
                    break;
                case 1:
                    rl_heng.setVisibility(View.VISIBLE);
                    rl_shu.setVisibility(View.GONE);
                    rl_heng.setRotation(180);
                    break;

            }
            // Reapplies the current layoutParams after the panels have been swapped.
            windowManager.updateViewLayout(inflate, layoutParams);
        });
        /**
         * 展开或收起其他应用列表
         */
        image_open_other.setOnClickListener(view -> {
            // Each press flips ifOtherShow and sets the list's visibility to match the new value.
            if (ifOtherShow) {
                ifOtherShow = false;
                ll_open_other.setVisibility(View.GONE);
            } else {
                ifOtherShow = true;
                ll_open_other.setVisibility(View.VISIBLE);

            }
        });
        /**
         * 横向
         */
        image_open_other_h.setOnClickListener(view -> {
            // The same toggle for the other list, with its own flag, so the two lists open and
            // close independently.
            if (ifOtherShowh) {
                ifOtherShowh = false;
                ll_open_other_h.setVisibility(View.GONE);
            } else {
                ifOtherShowh = true;
                ll_open_other_h.setVisibility(View.VISIBLE);

            }
        });
        /**
         * 缩小
         */
        image_small.setOnClickListener(view -> {
            // Shrink: the full panel is hidden, the icon shown and scrolling stopped before small
            // resizes and moves the window.
            rl_view.setVisibility(View.GONE);
            rl_logo.setVisibility(View.VISIBLE);
            autoScrollView.setScrolled(false);
            small();
        });
        /**
         * 横向缩小
         */
        image_h_sf.setOnClickListener(view -> {
            // The same shrink from the other panel, stopping autoScrollViewh instead.
            rl_view.setVisibility(View.GONE);
            rl_logo.setVisibility(View.VISIBLE);
            autoScrollViewh.setScrolled(false);
            small();
        });
        /**
         * 设置按钮
         */
        image_setting.setOnClickListener(view -> {
            // Both scrollers are stopped before settings open, whichever panel is showing.
            if (autoScrollView.isScrolled()) {
                autoScrollView.setScrolled(false);
            }
            if (autoScrollViewh.isScrolled()) {
                autoScrollViewh.setScrolled(false);
            }
            // Any running SettingService is stopped first. It is then started again with the
            // current id, token and accountId as extras.
            Intent intent = new Intent(this, SettingService.class);//开启面板设置服务
            stopService(intent);
            intent.putExtra("id", id);
            intent.putExtra("token", token);
            intent.putExtra("accountId", accountId);
            startService(intent);
        });
        /**
         * 横向设置按钮
         */
        image_h_setting.setOnClickListener(view -> {
            // Identical to the settings handler above, reached from the other panel.
            if (autoScrollView.isScrolled()) {
                autoScrollView.setScrolled(false);
            }
            if (autoScrollViewh.isScrolled()) {
                autoScrollViewh.setScrolled(false);
            }
            Intent intent = new Intent(this, SettingService.class);//开启面板设置服务
            stopService(intent);
            intent.putExtra("id", id);
            intent.putExtra("token", token);
            intent.putExtra("accountId", accountId);
            startService(intent);
        });
        /**
         * 放大
         */
        image_big.setOnClickListener(view -> {
            // Expand: the panel is shown, the icon hidden, and big restores the size and position.
            rl_view.setVisibility(View.VISIBLE);
            rl_logo.setVisibility(View.GONE);
            big();
        });
        // Closing from the shrunk icon runs the same sequence as image_close and stops the
        // vertical scroller.
        image_close_little.setOnClickListener(view -> {
            mmkv.encode("serviceShow", false);
            if (ActivityCollectorUtil.isOnForground(getApplicationContext())) {
                Log.e("fhxx", "前台");

            } else {
                Log.e("fhxx", "后台");
                Intent launchIntent = getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.example.teleprompter");
                getApplicationContext().startActivity(launchIntent);
            }
            stopSelf();
            autoScrollView.setScrolled(false);
            windowManager.removeView(inflate);
        });
        // A start/stop toggle for autoScrollViewh. The speed comes from xfSpeed, which
        // onMessageEvent writes as a rounded long; 0 or a missing key gives 10. While scrolling, a
        // press sets type -1 and stops. Otherwise a three-second CountDownTimer ticking every
        // second shows the countdown in tv_timeh, then sets type 0, starts scrolling and hides the
        // countdown.
        image_h_start.setOnClickListener(view -> {
            if (mmkv.decodeLong("xfSpeed") != 0) {
                autoScrollViewh.setSpeed(mmkv.decodeLong("xfSpeed"));
            } else {
                autoScrollViewh.setSpeed(10);
            }
            if (autoScrollViewh.isScrolled()) {
                autoScrollViewh.setType(-1);
                autoScrollViewh.setScrolled(false);
            } else {
                timer = new CountDownTimer(3000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tv_timeh.setVisibility(View.VISIBLE);
                        // Integer division truncates the remaining time, so a tick at 2999 ms
                        // shows "2" and one at 1000 ms shows "1".
                        tv_timeh.setText(millisUntilFinished / 1000 + "");
                    }

                    @Override
                    public void onFinish() {
                        autoScrollViewh.setType(0);
                        autoScrollViewh.setScrolled(true);
                        tv_timeh.setVisibility(View.GONE);

                    }
                };
                timer.start();
            }

        });
        // The same start/stop toggle and countdown for autoScrollView, shown in tv_time.
        image_auto_start.setOnClickListener(view -> {
            if (mmkv.decodeLong("xfSpeed") != 0) {
                autoScrollView.setSpeed(mmkv.decodeLong("xfSpeed"));
            } else {
                autoScrollView.setSpeed(10);
            }
            if (autoScrollView.isScrolled()) {
                autoScrollView.setType(-1);
                autoScrollView.setScrolled(false);
            } else {
                timer = new CountDownTimer(3000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        tv_time.setVisibility(View.VISIBLE);
                        tv_time.setText(millisUntilFinished / 1000 + "");

                    }

                    @Override
                    public void onFinish() {
                        autoScrollView.setType(0);
                        autoScrollView.setScrolled(true);
                        tv_time.setVisibility(View.GONE);
                    }
                };
                timer.start();
            }

        });
        // Each app button calls checkAppInstalled and, if the package is found, starts its launch
        // intent. Otherwise ToastService is started only while toastShow is false, and toastShow
        // is set true before the start. Repeated presses therefore start it once until toastShow
        // is set false again.
        image_douyin_h.setOnClickListener(v -> {
            //打开外部应用
            if (checkAppInstalled(getApplicationContext(), "com.ss.android.ugc.aweme")) {
                PackageManager packageManager = getPackageManager();
                Intent intent = packageManager.getLaunchIntentForPackage("com.ss.android.ugc.aweme");
                startActivity(intent);
            } else if (mmkv.decodeBool("toastShow") == false) {
                mmkv.encode("toastShow", true);
                Intent intent = new Intent(this, ToastService.class);//开启提示服务
                startService(intent);
            }
        });
        // The twin of the handler above on the other panel, for the same package and with the same
        // fallback.
        image_douyin.setOnClickListener(v -> {
            //打开外部应用
            if (checkAppInstalled(getApplicationContext(), "com.ss.android.ugc.aweme")) {
                PackageManager packageManager = getPackageManager();
                Intent intent = packageManager.getLaunchIntentForPackage("com.ss.android.ugc.aweme");
                startActivity(intent);
            } else if (mmkv.decodeBool("toastShow") == false) {
                mmkv.encode("toastShow", true);
                Intent intent = new Intent(this, ToastService.class);//开启提示服务
                startService(intent);
            }
        });
        // The same install check and one-time ToastService fallback, for a different package; the
        // pairs that follow repeat this pattern.
        image_kuaishou_h.setOnClickListener(v -> {
            //打开外部应用
            if (checkAppInstalled(getApplicationContext(), "com.smile.gifmaker")) {
                PackageManager packageManager = getPackageManager();
                Intent intent = packageManager.getLaunchIntentForPackage("com.smile.gifmaker");
                startActivity(intent);
            } else if (mmkv.decodeBool("toastShow") == false) {
                mmkv.encode("toastShow", true);
                Intent intent = new Intent(this, ToastService.class);//开启提示服务
                startService(intent);
            }
        });
        image_kuaishou.setOnClickListener(v -> {
            //打开外部应用
            if (checkAppInstalled(getApplicationContext(), "com.smile.gifmaker")) {
                PackageManager packageManager = getPackageManager();
                Intent intent = packageManager.getLaunchIntentForPackage("com.smile.gifmaker");
                startActivity(intent);
            } else if (mmkv.decodeBool("toastShow") == false) {
                mmkv.encode("toastShow", true);
                Intent intent = new Intent(this, ToastService.class);//开启提示服务
                startService(intent);
            }
        });
        image_jianying_h.setOnClickListener(v -> {
            //打开外部应用
            if (checkAppInstalled(getApplicationContext(), "com.lemon.lv")) {
                PackageManager packageManager = getPackageManager();
                Intent intent = packageManager.getLaunchIntentForPackage("com.lemon.lv");
                startActivity(intent);
            } else if (mmkv.decodeBool("toastShow") == false) {
                mmkv.encode("toastShow", true);
                Intent intent = new Intent(this, ToastService.class);//开启提示服务
                startService(intent);
            }
        });
        image_jianying.setOnClickListener(v -> {
            //打开外部应用
            if (checkAppInstalled(getApplicationContext(), "com.lemon.lv")) {
                PackageManager packageManager = getPackageManager();
                Intent intent = packageManager.getLaunchIntentForPackage("com.lemon.lv");
                startActivity(intent);
            } else if (mmkv.decodeBool("toastShow") == false) {
                mmkv.encode("toastShow", true);
                Intent intent = new Intent(this, ToastService.class);//开启提示服务
                startService(intent);
            }
        });
        image_meiyan_h.setOnClickListener(v -> {
            //打开外部应用
            if (checkAppInstalled(getApplicationContext(), "com.meitu.meiyancamera")) {
                PackageManager packageManager = getPackageManager();
                Intent intent = packageManager.getLaunchIntentForPackage("com.meitu.meiyancamera");
                startActivity(intent);
            } else if (mmkv.decodeBool("toastShow") == false) {
                mmkv.encode("toastShow", true);
                Intent intent = new Intent(this, ToastService.class);//开启提示服务
                startService(intent);
            }
        });
        image_meiyan.setOnClickListener(v -> {
            //打开外部应用
            if (checkAppInstalled(getApplicationContext(), "com.meitu.meiyancamera")) {
                PackageManager packageManager = getPackageManager();
                Intent intent = packageManager.getLaunchIntentForPackage("com.meitu.meiyancamera");
                startActivity(intent);
            } else if (mmkv.decodeBool("toastShow") == false) {
                mmkv.encode("toastShow", true);
                Intent intent = new Intent(this, ToastService.class);//开启提示服务
                startService(intent);
            }
        });
        // In the foreground, the implicit android.media.action.VIDEO_CAPTURE action lets whichever
        // installed app handles it record video. FLAG_ACTIVITY_NEW_TASK is required because a
        // Service is not an activity context.
        image_xj_h.setOnClickListener(v -> {
            if (ActivityCollectorUtil.isOnForground(getApplicationContext())) {
                Log.e("fhxx", "前台");
                Intent intent = new Intent();
                intent.setAction("android.media.action.VIDEO_CAPTURE");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                Log.e("fhxx", "后台");
                // In the background, the app is brought up first and an OpenCameraBean is posted
                // sticky, so a subscriber that registers after the launch still receives it.
                Intent launchIntent = getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.example.teleprompter");
                getApplicationContext().startActivity(launchIntent);
                OpenCameraBean openCameraBean = new OpenCameraBean();
                openCameraBean.setOpenCamera(true);
                EventBus.getDefault().postSticky(openCameraBean);
            }
        });
        // The same camera behaviour as image_xj_h, reached from the other panel.
        image_phone_video.setOnClickListener(v -> {
            if (ActivityCollectorUtil.isOnForground(getApplicationContext())) {
                Log.e("fhxx", "前台");
                Intent intent = new Intent();
                intent.setAction("android.media.action.VIDEO_CAPTURE");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                Log.e("fhxx", "后台");
                Intent launchIntent = getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.example.teleprompter");
                getApplicationContext().startActivity(launchIntent);
                OpenCameraBean openCameraBean = new OpenCameraBean();
                openCameraBean.setOpenCamera(true);
                EventBus.getDefault().postSticky(openCameraBean);
            }
        });
        // Like the other app buttons: launch if installed, otherwise at most one ToastService
        // start while toastShow stays true.
        image_qyxj_h.setOnClickListener(v -> {
            //打开外部应用
            if (checkAppInstalled(getApplicationContext(), "com.gorgeous.lite")) {
                PackageManager packageManager = getPackageManager();
                Intent intent = packageManager.getLaunchIntentForPackage("com.gorgeous.lite");
                startActivity(intent);
            } else if (mmkv.decodeBool("toastShow") == false) {
                mmkv.encode("toastShow", true);
                Intent intent = new Intent(this, ToastService.class);//开启提示服务
                startService(intent);
            }
        });
        image_qyxj.setOnClickListener(v -> {
            //打开外部应用
            if (checkAppInstalled(getApplicationContext(), "com.gorgeous.lite")) {
                PackageManager packageManager = getPackageManager();
                Intent intent = packageManager.getLaunchIntentForPackage("com.gorgeous.lite");
                startActivity(intent);
            } else if (mmkv.decodeBool("toastShow") == false) {
                mmkv.encode("toastShow", true);
                Intent intent = new Intent(this, ToastService.class);//开启提示服务
                startService(intent);
            }
        });
        image_wtxj_h.setOnClickListener(v -> {
            //打开外部应用
            if (checkAppInstalled(getApplicationContext(), "com.benqu.wuta")) {
                PackageManager packageManager = getPackageManager();
                Intent intent = packageManager.getLaunchIntentForPackage("com.benqu.wuta");
                startActivity(intent);
            } else if (mmkv.decodeBool("toastShow") == false) {
                mmkv.encode("toastShow", true);
                Intent intent = new Intent(this, ToastService.class);//开启提示服务
                startService(intent);
            }
        });
        image_wtxj.setOnClickListener(v -> {
            //打开外部应用
            if (checkAppInstalled(getApplicationContext(), "com.benqu.wuta")) {
                PackageManager packageManager = getPackageManager();
                Intent intent = packageManager.getLaunchIntentForPackage("com.benqu.wuta");
                startActivity(intent);
            } else if (mmkv.decodeBool("toastShow") == false) {
                mmkv.encode("toastShow", true);
                Intent intent = new Intent(this, ToastService.class);//开启提示服务
                startService(intent);
            }
        });
        image_mtxx_h.setOnClickListener(v -> {
            //打开外部应用
            if (checkAppInstalled(getApplicationContext(), "com.mt.mtxx.mtxx")) {
                PackageManager packageManager = getPackageManager();
                Intent intent = packageManager.getLaunchIntentForPackage("com.mt.mtxx.mtxx");
                startActivity(intent);
            } else if (mmkv.decodeBool("toastShow") == false) {
                mmkv.encode("toastShow", true);
                Intent intent = new Intent(this, ToastService.class);//开启提示服务
                startService(intent);
            }
        });
        image_mtxx.setOnClickListener(v -> {
            //打开外部应用
            if (checkAppInstalled(getApplicationContext(), "com.mt.mtxx.mtxx")) {
                PackageManager packageManager = getPackageManager();
                Intent intent = packageManager.getLaunchIntentForPackage("com.mt.mtxx.mtxx");
                startActivity(intent);
            } else if (mmkv.decodeBool("toastShow") == false) {
                mmkv.encode("toastShow", true);
                Intent intent = new Intent(this, ToastService.class);//开启提示服务
                startService(intent);
            }
        });
        image_ky_h.setOnClickListener(v -> {
            //打开外部应用
            if (checkAppInstalled(getApplicationContext(), "com.kwai.videoeditor")) {
                PackageManager packageManager = getPackageManager();
                Intent intent = packageManager.getLaunchIntentForPackage("com.kwai.videoeditor");
                startActivity(intent);
            } else if (mmkv.decodeBool("toastShow") == false) {
                mmkv.encode("toastShow", true);
                Intent intent = new Intent(this, ToastService.class);//开启提示服务
                startService(intent);
            }
        });
        image_ky.setOnClickListener(v -> {
            //打开外部应用
            if (checkAppInstalled(getApplicationContext(), "com.kwai.videoeditor")) {
                PackageManager packageManager = getPackageManager();
                Intent intent = packageManager.getLaunchIntentForPackage("com.kwai.videoeditor");
                startActivity(intent);
            } else if (mmkv.decodeBool("toastShow") == false) {
                mmkv.encode("toastShow", true);
                Intent intent = new Intent(this, ToastService.class);//开启提示服务
                startService(intent);
            }
        });
    }

    /**
     * 放大浮标
     */
    private void big() {
        // The size saved by resizing is used first; with none saved, the default is 338 by 338 dp.
        // The position goes back to 14 and 80 dp under TOP|LEFT, which undoes small's right-edge
        // gravity.
        Log.e("fhxx", "xfsWidth--->" + mmkv.decodeInt("xfsWidth"));
        if (mmkv.decodeInt("xfsWidth") != 0) {
            viewWidth = mmkv.decodeInt("xfsWidth");
            viewHeight = mmkv.decodeInt("xfsHeight");
        } else {
            viewWidth = DisplayUtil.dp2px(getApplicationContext(), 338);
            viewHeight = DisplayUtil.dp2px(getApplicationContext(), 338);

        }
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.width = viewWidth;
        layoutParams.height = viewHeight;
        layoutParams.x = DisplayUtil.dp2px(getApplicationContext(), 14);
        layoutParams.y = DisplayUtil.dp2px(getApplicationContext(), 80);
        windowManager.updateViewLayout(inflate, layoutParams);
    }

    /**
     * 缩小浮标
     */
    private void small() {
        // A new SmallOnTouchListener replaces any earlier one on image_big each time the window
        // shrinks, so the icon can be dragged only up and down.
        image_big.setOnTouchListener(new SmallOnTouchListener());
        viewWidth = DisplayUtil.dp2px(getApplicationContext(), 90);
        viewHeight = DisplayUtil.dp2px(getApplicationContext(), 55);
        layoutParams.format = PixelFormat.RGBA_8888;
        // With RIGHT gravity and x set to 0, the 90 by 55 dp icon sits flush against the right
        // edge, 200 dp below the top.
        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.width = viewWidth;
        layoutParams.height = viewHeight;
        layoutParams.x = DisplayUtil.dp2px(getApplicationContext(), 0);
        layoutParams.y = DisplayUtil.dp2px(getApplicationContext(), 200);
        windowManager.updateViewLayout(inflate, layoutParams);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only forwards to the superclass, so a device rotation leaves the window's size and
        // position as they were.
        super.onConfigurationChanged(newConfig);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The width and height extras become the resize bounds. Without these extras both are 0,
        // and any resize then clamps the window to 0.
        windowWidth = intent.getIntExtra("width", 0);
        windowHeight = intent.getIntExtra("height", 0);
        content = intent.getStringExtra("content");
        id = intent.getIntExtra("id", -1);
        token = intent.getStringExtra("token");
        accountId = intent.getStringExtra("accountId");
        Log.e("fhxx", accountId + "<------->" + windowHeight + "----" + content);
        // A window is inflated and added on every start command, not only the first. Restarted
        // after its process was killed, the service is handed this intent again.
        showFloatingWindow();
        // START_REDELIVER_INTENT makes the system call onStartCommand again with the last intent
        // if the process is killed after this start.
        return START_REDELIVER_INTENT;
    }

    /**
     * 显示浮窗
     */
    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    private void showFloatingWindow() {
        // Without overlay permission nothing is inflated or wired, and the service keeps running
        // with no window.
        if (Settings.canDrawOverlays(this)) {
            // Inflating with a null root means the layout's own root params are not applied; the
            // window size comes from layoutParams instead.
            inflate = LayoutInflater.from(this).inflate(R.layout.service_test, null);
            image_close = inflate.findViewById(R.id.image_close);
            image_rotation = inflate.findViewById(R.id.image_rotation);
            image_open_other = inflate.findViewById(R.id.image_open_other);
            image_small = inflate.findViewById(R.id.image_small);
            image_suofang = inflate.findViewById(R.id.image_suofang);
            image_setting = inflate.findViewById(R.id.image_setting);
            image_auto_start = inflate.findViewById(R.id.image_auto_start);
            image_douyin = inflate.findViewById(R.id.image_douyin);
            image_kuaishou = inflate.findViewById(R.id.image_kuaishou);
            image_jianying = inflate.findViewById(R.id.image_jianying);
            image_meiyan = inflate.findViewById(R.id.image_meiyan);
            image_phone_video = inflate.findViewById(R.id.image_phone_video);
            image_qyxj = inflate.findViewById(R.id.image_qyxj);
            image_wtxj = inflate.findViewById(R.id.image_wtxj);
            image_mtxx = inflate.findViewById(R.id.image_mtxx);
            image_ky = inflate.findViewById(R.id.image_ky);
            ll_all = inflate.findViewById(R.id.ll_all);
            rl_view = inflate.findViewById(R.id.rl_view);
            rl_logo = inflate.findViewById(R.id.rl_logo);
            image_big = inflate.findViewById(R.id.image_big);
            image_close_little = inflate.findViewById(R.id.image_close_little);
            tv_jishou = inflate.findViewById(R.id.tv_jishou);
            tv_content = inflate.findViewById(R.id.tv_content);
            autoScrollView = inflate.findViewById(R.id.autoScrollView);
            view_qukuai = inflate.findViewById(R.id.view_qukuai);
            ll_open_other = inflate.findViewById(R.id.ll_open_other);
            llTitle = inflate.findViewById(R.id.llTitle);
            tv_time = inflate.findViewById(R.id.tv_time);
            rl_shu = inflate.findViewById(R.id.rl_shu);
            rl_heng = inflate.findViewById(R.id.rl_heng);
            image_heng_xz = inflate.findViewById(R.id.image_heng_xz);//横向旋转按钮
            autoScrollViewh = inflate.findViewById(R.id.autoScrollViewh);
            tv_timeh = inflate.findViewById(R.id.tv_timeh);
            image_h_start = inflate.findViewById(R.id.image_h_start);
            tv_vertical = inflate.findViewById(R.id.tv_vertical);
            image_h_sf = inflate.findViewById(R.id.image_h_sf);
            image_h_close = inflate.findViewById(R.id.image_h_close);
            image_h_ls = inflate.findViewById(R.id.image_h_ls);
            image_h_setting = inflate.findViewById(R.id.image_h_setting);
            image_open_other_h = inflate.findViewById(R.id.image_open_other_h);
            ll_open_other_h = inflate.findViewById(R.id.ll_open_other_h);
            image_xj_h = inflate.findViewById(R.id.image_xj_h);
            image_douyin_h = inflate.findViewById(R.id.image_douyin_h);
            image_kuaishou_h = inflate.findViewById(R.id.image_kuaishou_h);
            image_jianying_h = inflate.findViewById(R.id.image_jianying_h);
            image_meiyan_h = inflate.findViewById(R.id.image_meiyan_h);
            image_qyxj_h = inflate.findViewById(R.id.image_qyxj_h);
            image_wtxj_h = inflate.findViewById(R.id.image_wtxj_h);
            image_mtxx_h = inflate.findViewById(R.id.image_mtxx_h);
            image_ky_h = inflate.findViewById(R.id.image_ky_h);
            view_qukuai_h = inflate.findViewById(R.id.view_qukuai_h);

            // The casts depend on the layout: tv_content and tv_vertical must sit inside
            // LinearLayouts and the two block views inside RelativeLayouts, or a
            // ClassCastException is thrown. These objects are edited in place later on.
            layoutParamsTv = (LinearLayout.LayoutParams) tv_content.getLayoutParams();
            layoutParamsQk = (RelativeLayout.LayoutParams) view_qukuai.getLayoutParams();
            layoutParamsTvH = (LinearLayout.LayoutParams) tv_vertical.getLayoutParams();
            layoutParamsQkH = (RelativeLayout.LayoutParams) view_qukuai_h.getLayoutParams();
            // The window is added with layoutParams as onCreate prepared them, or as a later call
            // last left them.
            windowManager.addView(inflate, layoutParams);
            inflate.setOnTouchListener(new FloatingOnTouchListener());
            // MMKV's decodeInt without a default returns 0 for a missing key, which is not -1, so
            // the switch still runs. There, the second call passes 5 as its default, which gives
            // 128. Levels 0 to 10 map to about 255 × (10 − n) / 10: level 0 gives 255 and level 10
            // gives 0. A level outside that range keeps 125.
            int alpha = 125;
            if (mmkv.decodeInt("xfBgAlpha") != -1) {
                switch (mmkv.decodeInt("xfBgAlpha", 5)) {
                    case 0:
                        alpha = 255;
                        break;
                    case 1:
                        alpha = 230;
                        break;
                    case 2:
                        alpha = 204;
                        break;
                    case 3:
                        alpha = 179;
                        break;
                    case 4:
                        alpha = 153;
                        break;
                    case 5:
                        alpha = 128;
                        break;
                    case 6:
                        alpha = 102;
                        break;
                    case 7:
                        alpha = 77;
                        break;
                    case 8:
                        alpha = 51;
                        break;
                    case 9:
                        alpha = 26;
                        break;
                    case 10:
                        alpha = 0;
                        break;
                }
                rl_view.getBackground().setAlpha(alpha);
            } else {
                rl_view.getBackground().setAlpha(125);
            }
            // Both text views get the same content, so whichever panel is showing displays it.
            tv_content.setText(content);
            tv_vertical.setText(content);
            // The stored size is an offset above 15 sp: a missing key reads 0 and gives 15, and a
            // stored 5 gives 20. setTextSize(float) takes its value in sp.
            if (mmkv.decodeInt("xfTvSize") != -1) {

                tv_content.setTextSize(mmkv.decodeInt("xfTvSize") + 15);
                tv_vertical.setTextSize(mmkv.decodeInt("xfTvSize") + 15);
            }
            // xfTvClr holds a color resource id, which is resolved through getResources().getColor
            // rather than used as a packed color. A value of 0 means none is saved.
            if (mmkv.decodeInt("xfTvClr") != 0) {
                tv_content.setTextColor(getApplicationContext().getResources().getColor(mmkv.decodeInt("xfTvClr")));
                tv_vertical.setTextColor(getApplicationContext().getResources().getColor(mmkv.decodeInt("xfTvClr")));
            }
            // xfcTop is a percentage of the window size. For a window 1000 px tall and 800 px wide
            // with a reading of 30, one block gets height 300 and its text a top margin of 300,
            // and the other block gets width 240 and its text a left margin of 240. Multiplying
            // before dividing means the integer result is truncated only once.
            if (mmkv.decodeInt("xfcTop") != 0) {
                int reading = mmkv.decodeInt("xfcTop");
                layoutParamsQk.height = layoutParams.height * reading / 100;
                layoutParamsTv.topMargin = layoutParams.height * reading / 100;
                view_qukuai.setLayoutParams(layoutParamsQk);
                tv_content.setLayoutParams(layoutParamsTv);
                layoutParamsQkH.width = layoutParams.width * reading / 100;
                layoutParamsTvH.leftMargin = layoutParams.width * reading / 100;
                view_qukuai_h.setLayoutParams(layoutParamsQkH);
                tv_vertical.setLayoutParams(layoutParamsTvH);
            }
            // Listeners are attached only after every view field for this window has been
            // assigned.
            onViewClick();
        }
    }

    /**
     * With ThreadMode.POSTING the method runs on the thread that posts, and because it changes
     * views, posts must come from the main thread. Each field uses -1 to mean leave unchanged.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void onMessageEvent(MessageEvent messageEvent) {
        // The text size is applied with the +15 offset, but the raw value is what gets saved,
        // matching what showFloatingWindow reads back.
        if (messageEvent.getTvSize() != -1) {
            Log.e("fhxx", (messageEvent.getTvSize() + 15) + "");
            tv_content.setTextSize(messageEvent.getTvSize() + 15);
            tv_vertical.setTextSize(messageEvent.getTvSize() + 15);
            mmkv.encode("xfTvSize", messageEvent.getTvSize());
        }
        // The color resource id is applied to both text views and saved to xfTvClr for the next
        // show.
        if (messageEvent.getTvcrl() != -1) {
            tv_content.setTextColor(getApplicationContext().getResources().getColor(messageEvent.getTvcrl()));
            tv_vertical.setTextColor(getApplicationContext().getResources().getColor(messageEvent.getTvcrl()));
            mmkv.encode("xfTvClr", messageEvent.getTvcrl());
        }
        // Only the vertical scroller is stopped by this flag.
        if (messageEvent.isStopAuto()) {
            autoScrollView.setScrolled(false);
        }
        Log.e("透明度", "" + messageEvent.getBgTran());
        // Uses the same level-to-alpha table as showFloatingWindow, and saves the level before
        // mapping it. Here alpha starts at 0, so a level outside 0 to 10 makes the background
        // fully transparent, whereas at show time it keeps 125.
        if (messageEvent.getBgTran() != -1) {
            int alpha = 0;
            mmkv.encode("xfBgAlpha", messageEvent.getBgTran());
            switch (messageEvent.getBgTran()) {
                case 0:
                    alpha = 255;
                    break;
                case 1:
                    alpha = 230;
                    break;
                case 2:
                    alpha = 204;
                    break;
                case 3:
                    alpha = 179;
                    break;
                case 4:
                    alpha = 153;
                    break;
                case 5:
                    alpha = 128;
                    break;
                case 6:
                    alpha = 102;
                    break;
                case 7:
                    alpha = 77;
                    break;
                case 8:
                    alpha = 51;
                    break;
                case 9:
                    alpha = 26;
                    break;
                case 10:
                    alpha = 0;
                    break;
            }
            rl_view.getBackground().setAlpha(alpha);
        }

        // Scrolling is forced on and the raw progress saved as xfSpeedProgress. Below 20 the speed
        // is 100 minus the progress, so 0 gives 100 and 19 gives 81. From 20 up, the result of
        // MathUtils.div(speedPro, 5, 2) is subtracted from 20, rounded half-up to two decimal
        // places, and raised to 1 if it falls below 1.
        if (messageEvent.getSpeed() != -1) {
            if (!autoScrollView.isScrolled()) {
                autoScrollView.setScrolled(true);
            }
            mmkv.encode("xfSpeedProgress", messageEvent.getSpeed());

            int speedPro = messageEvent.getSpeed();

            if (speedPro < 20) {
                fanPro = 100 - speedPro;
            } else {
                double fifth = MathUtils.div(speedPro, 5, 2);
                BigDecimal bigDecimal = new BigDecimal(20 - fifth).setScale(2, RoundingMode.HALF_UP);
                double value = bigDecimal.doubleValue();
                if (value < 1) {
                    value = 1;
                }
                fanPro = value;
            }
            Log.e("fhxx", fanPro + "--->zhi");
            // The vertical scroller is stopped, both scrollers get the new speed, and the vertical
            // one is started again; the horizontal scroller's running state is left as it was.
            if (autoScrollView.isScrolled()) {
                autoScrollView.setScrolled(false);
            }
            autoScrollView.setSpeed(Math.round(fanPro));
            autoScrollViewh.setSpeed(Math.round(fanPro));
            autoScrollView.setScrolled(true);
            // Math.round on a double returns a long, so xfSpeed is stored as a long, matching the
            // decodeLong calls in the start buttons.
            mmkv.encode("xfSpeed", Math.round(fanPro));
        }
        // Uses the same percentage formula as at show time, based on the current window size, and
        // saves the value to xfcTop.
        if (messageEvent.getIsRead() != -1) {
            int reading = messageEvent.getIsRead();
            layoutParamsQk.height = layoutParams.height * reading / 100;
            layoutParamsTv.topMargin = layoutParams.height * reading / 100;
            view_qukuai.setLayoutParams(layoutParamsQk);
            tv_content.setLayoutParams(layoutParamsTv);
            layoutParamsQkH.width = layoutParams.width * reading / 100;
            layoutParamsTvH.leftMargin = layoutParams.width * reading / 100;
            view_qukuai_h.setLayoutParams(layoutParamsQkH);
            tv_vertical.setLayoutParams(layoutParamsTvH);
            mmkv.encode("xfcTop", reading);
        }
        // The new text replaces the content of both text views so the two panels stay in step.
        if (messageEvent.getChangeContent() != "") {
            tv_content.setText(messageEvent.getChangeContent());
            tv_vertical.setText(messageEvent.getChangeContent());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from delivering further MessageEvent posts to this
        // destroyed instance.
        EventBus.getDefault().unregister(this);
        // A window still shown when the service is stopped from outside goes with it.
        if (inflate != null && inflate.isAttachedToWindow()) {
            windowManager.removeView(inflate);
        }

    }

    /**
     * Static and given any Context. A null or empty name returns false without a lookup.
     * GET_UNINSTALLED_PACKAGES also matches apps that were removed with their data kept, and any
     * NameNotFoundException gives false.
     */
    public static boolean checkAppInstalled(Context context, String pkgName) {
        if (pkgName == null || "".equals(pkgName)) {
            return false;
        }

        try {
            context.getPackageManager().getApplicationInfo(pkgName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }



    /**
     * 缩放悬浮框监听事件
     */
    private class SuoFangOnTouchListener implements View.OnTouchListener {

        /**
         * x and y record the raw touch point at press and, unlike in the move listener, are not
         * updated during the drag. movedX and movedY are therefore the total offset from the
         * press, added to the committed width and height.
         */
        private int x;
        private int y;
        int movedX, movedY;

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    x = (int) event.getRawX();
                    y = (int) event.getRawY();
                    Log.e("fhxx", "滑动前x--->" + x);
                    Log.e("fhxx", "滑动前y-->" + y);
                    // 按下后同样按当前位置刷新一次大小
                case MotionEvent.ACTION_MOVE:
                    int nowX = (int) event.getRawX();
                    int nowY = (int) event.getRawY();

                    Log.e("fhxx", "nowX--->" + nowX);
                    Log.e("fhxx", "nowY-->" + nowY);

                    //getRawX是触摸位置相对于屏幕的坐标，getX是相对于按钮的坐标
                    movedX = nowX - x;
                    movedY = nowY - y;

                    //改变悬浮窗的大小
                    if (width + movedX >= windowWidth) {
                        layoutParams.width = windowWidth;
                    } else {
                        layoutParams.width = width + movedX;
                    }
                    if (height + movedY >= windowHeight) {
                        layoutParams.height = windowHeight;
                    } else {
                        layoutParams.height = height + movedY;
                    }
                    windowManager.updateViewLayout(inflate, layoutParams);

                    Log.e("fhxx", "viewWidth--->" + layoutParams.width + "\n" + "viewHeight--->" + layoutParams.height);
                    // Returning here keeps MOVE, and DOWN falling through to it, from reaching the
                    // UP branch.
                    return true;
                case MotionEvent.ACTION_UP:
                    // On release the size shown becomes the new base for the next drag. It is also
                    // saved, so onCreate, big and the rotation handler reuse it.
                    width = layoutParams.width;
                    height = layoutParams.height;
                    mmkv.encode("xfsWidth", width);
                    mmkv.encode("xfsHeight", height);
                    break;
            }
            // Every event is consumed, so the handle's own touch handling never runs.
            return true;
        }
    }

    /**
     * 移动悬浮框监听事件
     */
    private class FloatingOnTouchListener implements View.OnTouchListener {
        /**
         * x and y track the last raw position seen.
         */
        private int x;
        private int y;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    x = (int) event.getRawX();
                    y = (int) event.getRawY();
                    Log.e("fhxx", "滑动前x--->" + x);
                    Log.e("fhxx", "滑动前y-->" + y);
                    break;
                case MotionEvent.ACTION_MOVE:
                    int nowX = (int) event.getRawX();
                    int nowY = (int) event.getRawY();
                    Log.e("fhxx", "滑动后x--->" + nowX);
                    Log.e("fhxx", "滑动后y-->" + nowY);
                    // Only the change since the previous event is applied, and the position is
                    // then stored again. For a press at 100 followed by moves to 130 and 150, the
                    // window moves 30 and then 20.
                    int movedX = nowX - x;
                    int movedY = nowY - y;
                    x = nowX;
                    y = nowY;
                    layoutParams.x += movedX;
                    layoutParams.y += movedY;
                    windowManager.updateViewLayout(inflate, layoutParams);
                    break;

            }
            // Returning false passes the event on to the view's own onTouchEvent.
            return false;
        }
    }

    /**
     * 缩小悬浮框监听事件
     */
    private class SmallOnTouchListener implements View.OnTouchListener {
        /**
         * Only y is tracked because the shrunk icon moves vertically along the right edge; big
         * later resets layoutParams.y to 80 dp.
         */
        private int y;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    y = (int) event.getRawY();
                    Log.e("fhxx", "滑动前y-->" + y);
                    break;
                case MotionEvent.ACTION_MOVE:
                    int nowY = (int) event.getRawY();
                    Log.e("fhxx", "滑动后y-->" + nowY);
                    // As in the move listener, each event applies only the change since the
                    // previous one, then stores the new position.
                    int movedY = nowY - y;
                    y = nowY;
                    layoutParams.y += movedY;
                    windowManager.updateViewLayout(inflate, layoutParams);
                    break;

            }
            // Returning false leaves image_big's click listener able to handle a tap that expands
            // the window.
            return false;
        }
    }
}
