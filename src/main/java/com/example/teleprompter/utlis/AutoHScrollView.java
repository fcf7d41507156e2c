/*
 * Horizontal scroll view that moves its content right using a posted Runnable. setScrolled(true)
 * records the start time and posts step. Each step scrolls by the whole pixels earned since last,
 * and step stops itself once the content no longer moves.
 */
package com.example.teleprompter.utlis;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 横向自动滚动的HorizontalScrollView：每 speed 毫秒向右滚动 1 像素，到最右后自动停止
 */
public class AutoHScrollView extends HorizontalScrollView {
    private long speed = 10;
    private boolean scrolled;
    private long last;//上次滚动的时间
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            // 按经过的时间滚动，每 speed 毫秒 1 像素：界面刷新一帧比 speed 慢时速度也不变
            long px = (SystemClock.uptimeMillis() - last) / speed;
            if (px > 0) {
                // Advances last by the time used, not to the current time, so leftover
                // milliseconds count toward the next pixel. With speed 10 and 35 ms elapsed, px is
                // 3, last moves 30 ms, and 5 ms carry over.
                last += px * speed;
                int x = getScrollX();
                scrollBy((int) px, 0);
                // If scrollBy did not change the position, the content is already at its right
                // edge.
                if (getScrollX() == x) {
                    setScrolled(false);//已到最右
                    return;
                }
            }
            postDelayed(this, speed);//新的速度在下一步生效
        }
    };

    public AutoHScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param speed 每滚动 1 像素的间隔毫秒数，越小越快
     */
    public void setSpeed(long speed) {
        // Expected to be positive, because step divides the elapsed time by it.
        this.speed = speed;
    }

    public void setScrolled(boolean scrolled) {
        this.scrolled = scrolled;
        // Removing the pending step first keeps at most one step queued, so repeated calls do not
        // make scrolling faster.
        removeCallbacks(step);
        if (scrolled) {
            // Resetting last means the time spent paused is not turned into a jump.
            last = SystemClock.uptimeMillis();
            postDelayed(step, speed);
        }
    }

    public boolean isScrolled() {
        return scrolled;
    }

    /**
     * -1：回到开头，下次从头读；0：从当前位置继续滚动
     */
    public void setType(int type) {
        // Only -1 does anything; other values leave the position unchanged.
        if (type == -1) {
            scrollTo(0, 0);
        }
    }
}
