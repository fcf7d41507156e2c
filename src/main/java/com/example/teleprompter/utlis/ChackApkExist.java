/*
 * Static helpers. One finds the current process name by matching this process's pid in the
 * running-process list. The other asks FloatingButtonService whether a package is installed.
 */
package com.example.teleprompter.utlis;

import android.app.ActivityManager;
import android.content.Context;

import com.example.teleprompter.service.FloatingButtonService;

import java.util.List;

public class ChackApkExist {
    /**
     * 当前进程的名称，找不到时返回 null
     */
    public static String getAppProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                // Matching by pid instead of by name finds this process even when it runs under a
                // suffixed name.
                if (info.pid == android.os.Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    /**
     * 是否安装了包名为 pkgName 的应用
     */
    public static boolean checkAppInstalled(Context context, String pkgName) {
        // Pure delegation: the result is whatever FloatingButtonService.checkAppInstalled returns.
        return FloatingButtonService.checkAppInstalled(context, pkgName);
    }
}
