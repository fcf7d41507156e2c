/*
 * Shows a small 120x30dp overlay near the bottom of the screen for 1.5 seconds. It then stores
 * "toastShow" as false in MMKV, stops itself and removes the view. onCreate prepares the window
 * parameters and MMKV, and each start command shows the overlay and starts a background thread
 * that waits and then cleans up. Without overlay permission the service stops at once and shows
 * nothing.
 */
package com.example.teleprompter.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.example.teleprompter.R;
import com.example.teleprompter.utlis.DisplayUtil;
import com.tencent.mmkv.MMKV;

public class ToastService extends Service {
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;

    View inflate;
    @Override
    public void onCreate() {
        super.onCreate();
        // Fetched here so the timer thread in showFloatingWindow can write the flag.
        mmkv= MMKV.defaultMMKV();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        layoutParams = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0新特性
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        width=DisplayUtil.dp2px(getApplicationContext(),120);
        height= DisplayUtil.dp2px(getApplicationContext(),30);
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.width = width;
        layoutParams.height = height;
        // With BOTTOM gravity, y is measured up from the bottom edge, which places the overlay
        // 80dp above it.
        layoutParams.y=DisplayUtil.dp2px(getApplicationContext(),80);
    }
    int width = 0;
    int height = 0;
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start adds another view and its own timer. The timers read inflate when they fire,
        // so they remove whichever view is newest at that moment.
        showFloatingWindow();
        return super.onStartCommand(intent, flags, startId);
    }

    private MMKV mmkv;
    private void showFloatingWindow() {
        if (Settings.canDrawOverlays(this)) {
            inflate = LayoutInflater.from(this).inflate(R.layout.service_toast, null);
            windowManager.addView(inflate, layoutParams);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Sleeping on a worker thread keeps the main thread free. An interrupt
                        // skips the flag update, stopSelf and the removal.
                        Thread.sleep(1500);
                        mmkv.encode("toastShow",false);
                        stopSelf();
                        windowManager.removeView(inflate);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();

        } else {
            stopSelf();
        }
    }



}
