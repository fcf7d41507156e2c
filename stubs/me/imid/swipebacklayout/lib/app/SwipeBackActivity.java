// Stand-in for SwipeBackLayout's SwipeBackActivity (me.imid.swipebacklayout.lib.app): the library is
// not served here. Feeds every touch to its SwipeBackLayout before normal dispatch.
package me.imid.swipebacklayout.lib.app;

import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

public class SwipeBackActivity extends AppCompatActivity {
    private final SwipeBackLayout mSwipeBackLayout = new SwipeBackLayout(this);

    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }

    public void setSwipeBackEnable(boolean enable) {
        mSwipeBackLayout.setEnableGesture(enable);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        mSwipeBackLayout.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }
}
