/*
 * Shows a small, half-transparent, draggable overlay in the top-right corner of the screen, 80dp
 * below the top. Tapping its icon removes the overlay, stops this service and starts
 * FloatingButtonService. onCreate builds the window parameters once. Each onStartCommand inflates
 * and adds a view using them. FloatingOnTouchListener changes the same layoutParams while the view
 * is dragged and reapplies them, so the window follows the finger.
 */
package com.example.teleprompter.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.teleprompter.R;
import com.example.teleprompter.utlis.DisplayUtil;

public class LittleService  extends Service {

    private WindowManager windowManager;
    /**
     * Shared by showFloatingWindow and the drag listener, which changes x and y in place and then
     * reapplies the object.
     */
    private WindowManager.LayoutParams layoutParams;

    ImageView image_logo;

    /**
     * Root of the most recently added overlay, and the only one onDestroy can remove.
     */
    View inflate;
    LinearLayout ll_all;
    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0新特性
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        viewWidth=DisplayUtil.dp2px(getApplicationContext(),100);
        viewHeight= DisplayUtil.dp2px(getApplicationContext(),100);
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        // NOT_FOCUSABLE leaves key input with the app underneath, and NOT_TOUCH_MODAL lets touches
        // outside the square reach the windows behind it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.width = viewWidth;
        layoutParams.height = viewHeight;
        // With TOP gravity, y is measured down from the top edge, and x is left at 0, so the
        // window starts flush right and 80dp down.
        layoutParams.y=DisplayUtil.dp2px(getApplicationContext(),80);
    }

    int viewWidth;
    int viewHeight;


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start inflates and adds another overlay, and inflate then points only at the newest
        // one.
        showFloatingWindow();
        return super.onStartCommand(intent, flags, startId);
    }

    private void showFloatingWindow() {
        // Without overlay permission nothing is shown and the service keeps running.
        if (Settings.canDrawOverlays(this)) {
             inflate = LayoutInflater.from(this).inflate(R.layout.service_little, null);
            image_logo=inflate.findViewById(R.id.image_logo);
            ll_all=inflate.findViewById(R.id.ll_all);

            windowManager.addView(inflate, layoutParams);
            ll_all.getBackground().setAlpha(125);
            //设置监听浮动窗口的触摸移动
            inflate.setOnTouchListener(new FloatingOnTouchListener());
            //设置浮动窗口图标的点击事件
            image_logo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("fhxx","点击了");
                    // onDestroy removes inflate only while it is still attached.
                    stopSelf();
                    windowManager.removeView(inflate);
                    Intent intent = new Intent(LittleService.this, FloatingButtonService.class);
                    startService(intent);
                }
            });
        }
    }

    private class FloatingOnTouchListener implements View.OnTouchListener {
        private int x;
        private int y;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    x = (int) event.getRawX();
                    y = (int) event.getRawY();

                    Log.e("fhxx","滑动前x--->"+x);
                    Log.e("fhxx","滑动前y-->"+y);

                    break;
                case MotionEvent.ACTION_MOVE:
                    int nowX = (int) event.getRawX();
                    int nowY = (int) event.getRawY();

                    Log.e("fhxx","滑动后x--->"+nowX);
                    Log.e("fhxx","滑动后y-->"+nowY);

                    // The delta comes from the last event, not from ACTION_DOWN. Because gravity
                    // is RIGHT, x is an offset from the right edge and is decreased. Example: rawX
                    // going from 500 to 520 gives movedX 20, x drops by 20 and the window moves
                    // 20px right.
                    int movedX = nowX - x;
                    int movedY = nowY - y;
                    x = nowX;
                    y = nowY;

                    layoutParams.x = layoutParams.x - movedX;
                    layoutParams.y = layoutParams.y + movedY;
                    windowManager.updateViewLayout(view, layoutParams);
                    break;
                default:
                    break;
            }
            // Returning false leaves the event unconsumed, so the view's own touch handling still
            // runs.
            return false;
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopSelf();
        if (inflate != null && inflate.isAttachedToWindow()) {
            windowManager.removeView(inflate);
        }
    }


}
