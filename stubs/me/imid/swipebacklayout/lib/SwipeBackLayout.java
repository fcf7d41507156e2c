// Stand-in for SwipeBackLayout (me.imid.swipebacklayout.lib): the library is not served here. Kept
// small: not a view in the tree, it watches the activity's touches; a horizontal drag that starts
// at the tracked (left) edge and goes past a third of the window width finishes the activity.
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.view.MotionEvent;

public class SwipeBackLayout {
    public static final int EDGE_LEFT = 1;
    private static final float EDGE_SIZE_DP = 20;

    private final Activity activity;
    private boolean enabled = true;
    private int edgeFlags = EDGE_LEFT;
    private boolean tracking;
    private float downX;
    private float downY;

    public SwipeBackLayout(Activity activity) {
        this.activity = activity;
    }

    public void setEnableGesture(boolean enable) {
        enabled = enable;
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        this.edgeFlags = edgeFlags;
    }

    // SwipeBackActivity 把每个触摸事件先交给这里
    public void onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float edge = EDGE_SIZE_DP * activity.getResources().getDisplayMetrics().density;
                tracking = enabled && (edgeFlags & EDGE_LEFT) != 0 && ev.getX() <= edge;
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - downX;
                int width = activity.getWindow().getDecorView().getWidth();
                if (tracking && dx > width / 3f && dx > Math.abs(ev.getY() - downY)) {
                    activity.finish();
                }
                tracking = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                break;
        }
    }
}
