/*
 * Converts dp to pixels and reads the display's width and height in pixels through the activity's
 * window manager.
 */
package com.example.teleprompter.utlis;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayUtil {
    public static int dp2px(Context context, float dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, which becomes 28.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * 窗口所在屏幕的宽度（px）
     */
    public static int getWindowsWidth(Activity activity) {
        return metrics(activity).widthPixels;
    }

    /**
     * 窗口所在屏幕的高度（px）
     */
    public static int getWindowsHeight(Activity activity) {
        return metrics(activity).heightPixels;
    }

    private static DisplayMetrics metrics(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        // getMetrics fills dm with the default display's size, which may leave out the system
        // bars.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }
}
