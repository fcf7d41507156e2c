/*
 * Static registry of activities. addActivity appends an entry, finishAllActivity finishes every
 * entry and empties the list, and isOnForground checks the importance of the app's process.
 */
package com.example.teleprompter.utlis;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录所有打开过的activity（BaseActivity.onCreate），退出登录时一起关闭
 */
public class ActivityCollectorUtil {
    /**
     * Static, so it holds activities for the life of the process; entries leave only when
     * finishAllActivity clears the list.
     */
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        // Duplicates are not filtered, so adding the same activity twice records it twice.
        activities.add(activity);
    }

    /**
     * 关闭所有记录的、还没在关闭中的activity，然后清空记录
     */
    public static void finishAllActivity() {
        for (Activity activity : activities) {
            // Skipping activities that are already finishing avoids calling finish on them a
            // second time.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // The list is cleared after the loop, not inside it, so it is not modified while being
        // iterated.
        activities.clear();
    }

    /**
     * 本应用是否在前台：本包名的进程是 IMPORTANCE_FOREGROUND
     */
    public static boolean isOnForground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // Only an exact package-name match counts, so processes named with a suffix are
            // ignored, and the first match decides the result.
            if (info.processName.equals(context.getPackageName())) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
