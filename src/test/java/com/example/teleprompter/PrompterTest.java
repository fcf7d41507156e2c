/*
 * Checks the full-screen prompter, reached through its ARouter route with a 300-line script. The
 * start button runs a countdown before AutoScrollView scrolls, and the stop area rewinds to the
 * top. Orientation buttons switch the requested orientation. Text size, speed, countdown and the
 * two colours chosen in the settings drawer are read back by the next prompter opened. All waiting
 * is done by idling Robolectric's main looper, so times are on the looper's clock; idle, SCRIPT
 * and assertScrollsAt are shared with ShootPromptTest.
 */
package com.example.teleprompter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.teleprompter.activity.TeleprompterActivity;
import com.example.teleprompter.utlis.AutoScrollView;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The full-screen prompter, opened by its route as the home tab opens it. */
@Config(qualifiers = "w360dp-h760dp")
public class PrompterTest extends AppTest {
    static final String SCRIPT = String.join("\n", Collections.nCopies(300, "台词台词台词"));

    static void idle(long ms) {
        // idleFor moves the main looper's clock forward by ms and runs every message due in that
        // span, so countdowns and scroll steps happen inside the call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * The view scrolls one pixel every msPerPixel ms. The looper's clock moves in frames, and a step
     * waits for the next frame after the view redraws, so a frame's worth of pixels may lag.
     */
    static void assertScrollsAt(long msPerPixel, View view) {
        // Summing scrollY and scrollX measures movement along whichever axis the view scrolls.
        int from = view.getScrollY() + view.getScrollX();
        long start = SystemClock.uptimeMillis();
        // This spans 100 steps' worth of time: at 10 ms per pixel, 1000 ms, or about 100 pixels.
        idle(100 * msPerPixel);
        // Expected pixels come from how far the clock actually moved, not from the requested span.
        long pixels = (SystemClock.uptimeMillis() - start) / msPerPixel;
        // The tolerance is one frame of about 16 ms in pixels, plus one: 2.6 pixels at 10 ms per
        // pixel, 17 at 1 ms per pixel.
        assertEquals(pixels, view.getScrollY() + view.getScrollX() - from, 16.0 / msPerPixel + 1);
    }

    private TeleprompterActivity open() {
        // Navigating with the application context, which is not an Activity, makes Postcard add
        // FLAG_ACTIVITY_NEW_TASK before starting the activity.
        ARouter.getInstance().build("/app/teleprompterActivity").withString("msg", SCRIPT)
                .navigation(RuntimeEnvironment.getApplication());
        return next(TeleprompterActivity.class);
    }

    private static void seek(TeleprompterActivity a, int id, int progress) {
        ((SeekBar) a.findViewById(id)).setProgress(progress);
    }

    private static void pickColour(TeleprompterActivity a, int recycler, int position) {
        RecyclerView list = a.findViewById(recycler);
        // The row must already be laid out; otherwise findViewHolderForAdapterPosition gives null
        // and this throws.
        click(list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.view_color));
    }

    @Test
    public void startCountsDownThenScrollsAndTheStopAreaStopsAndStartsAgain() {
        TeleprompterActivity a = open();
        AutoScrollView scroll = a.findViewById(R.id.autoScrollView);
        View countdown = a.findViewById(R.id.rl_shoot);
        assertEquals(SCRIPT, ((TextView) a.findViewById(R.id.tv_msg)).getText().toString());

        click(a, R.id.image_start);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        // The stop area is disabled while the countdown shows.
        assertFalse(a.findViewById(R.id.rl_stop).isEnabled());
        // With the default countdown of 3, nothing scrolls at 3.5 s but scrolling has begun by 4
        // s. Together with the countdown of 5 below, this shows the countdown lasts one second
        // more than its number.
        idle(3500);
        assertFalse(scroll.isScrolled());
        idle(500);
        assertTrue(scroll.isScrolled());
        assertEquals(View.GONE, countdown.getVisibility());
        assertEquals("3", ((TextView) a.findViewById(R.id.tv_shoot_size)).getText().toString());
        assertScrollsAt(10, scroll);                   // until a speed is chosen

        // A tap on rl_stop while scrolling stops and rewinds to the top and shows the start button
        // again; a second tap starts a new countdown.
        click(a, R.id.rl_stop);
        assertFalse(scroll.isScrolled());
        assertEquals(0, scroll.getScrollY());
        assertEquals(View.VISIBLE, a.findViewById(R.id.image_start).getVisibility());
        click(a, R.id.rl_stop);
        assertEquals(View.VISIBLE, countdown.getVisibility());
        idle(4000);
        assertTrue(scroll.isScrolled());

        // tv_heng requests landscape and turns white; tv_shu requests portrait and returns tv_heng
        // to clrAllOrg.
        click(a, R.id.tv_heng);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        assertEquals(a.getColor(R.color.white), ((TextView) a.findViewById(R.id.tv_heng)).getCurrentTextColor());
        click(a, R.id.tv_shu);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        assertEquals(a.getColor(R.color.clrAllOrg), ((TextView) a.findViewById(R.id.tv_heng)).getCurrentTextColor());
    }

    @Test
    public void settingsChangeThePrompterAndAreRestoredOnTheNextStart() {
        TeleprompterActivity a = open();
        // image_open shows the settings whose bars and lists are set below.
        click(a, R.id.image_open);
        seek(a, R.id.seek_tv_size, 40);
        seek(a, R.id.seek_speed, 100);
        seek(a, R.id.seek_shoot, 5);
        // Position 2 in the text colours gives clr3, and position 7 in the backgrounds gives clr8.
        pickColour(a, R.id.recycle_color, 2);
        pickColour(a, R.id.recycle_bg, 7);
        TextView text = a.findViewById(R.id.tv_msg);
        float sp = a.getResources().getDisplayMetrics().scaledDensity;
        // A size progress of 40 gives 40 sp, which is 40 × scaledDensity pixels.
        assertEquals(40 * sp, text.getTextSize(), 0.01);
        assertEquals(a.getColor(R.color.clr3), text.getCurrentTextColor());
        assertEquals(a.getColor(R.color.clr8), ((ColorDrawable) a.findViewById(R.id.drawerLayout).getBackground()).getColor());
        // Finishing a means the next open() builds a new activity, which must read the saved
        // settings.
        a.finish();

        TeleprompterActivity b = open();
        text = b.findViewById(R.id.tv_msg);
        assertEquals(40 * sp, text.getTextSize(), 0.01);
        assertEquals(b.getColor(R.color.clr3), text.getCurrentTextColor());
        assertEquals(b.getColor(R.color.clr8), ((ColorDrawable) b.findViewById(R.id.drawerLayout).getBackground()).getColor());
        // Both the speed of 100 on its bar and the countdown of 5 on its label come back.
        assertEquals(100, ((SeekBar) b.findViewById(R.id.seek_speed)).getProgress());
        assertEquals("5", ((TextView) b.findViewById(R.id.tv_shoot_size)).getText().toString());
        AutoScrollView scroll = b.findViewById(R.id.autoScrollView);
        click(b, R.id.image_start);
        idle(5500);                                    // a countdown of 5 runs 6 s
        assertFalse(scroll.isScrolled());
        idle(500);
        assertScrollsAt(1, scroll);                    // the restored speed
        assertEquals("5", ((TextView) b.findViewById(R.id.tv_shoot_size)).getText().toString());
    }

    @Test
    public void speedStepsMapToMillisecondsPerPixel() {
        TeleprompterActivity a = open();
        // Pairs of bar progress and stored milliseconds per pixel under tcqSpeed: 0 gives 100, 20
        // gives 80, then a jump at 21 to 16, 50 gives 10 and 100 gives 1. Only these points are
        // checked.
        int[][] steps = {{0, 100}, {20, 80}, {21, 16}, {50, 10}, {100, 1}};
        for (int[] step : steps) {
            seek(a, R.id.seek_speed, step[0]);
            assertEquals("step " + step[0], step[1], mmkv().decodeLong("tcqSpeed"));
        }
    }
}
