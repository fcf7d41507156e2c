/*
 * Drives the floating prompt windows by building their services directly from intents like those
 * the app sends, and reads the windows back from Robolectric's window manager shadow. Tests start
 * FloatingButtonService, SettingService, ToastService or LittleService this way. They then touch,
 * tap and idle the main looper to check position, size, scrolling, rotation, the settings panel,
 * notices and the logo window. Window size and panel settings persist through MMKV, so a later
 * start in the same test sees what earlier steps stored. Timing and scroll-rate checks reuse
 * PrompterTest's idle and assertScrollsAt.
 */
package com.example.teleprompter;

import static com.example.teleprompter.PrompterTest.assertScrollsAt;
import static com.example.teleprompter.PrompterTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.teleprompter.activity.LoginActivity;
import com.example.teleprompter.bean.OpenCameraBean;
import com.example.teleprompter.service.FloatingButtonService;
import com.example.teleprompter.service.LittleService;
import com.example.teleprompter.service.SettingService;
import com.example.teleprompter.service.ToastService;
import com.example.teleprompter.utlis.AutoHScrollView;
import com.example.teleprompter.utlis.AutoScrollView;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import server.AppServer;

/** The floating prompt window over other apps, started as the home tab starts it. */
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class FloatingWindowTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void overlayAllowed() {
        // Each test starts with overlay drawing allowed. One test turns it off near its end to
        // check how the services restart.
        ShadowSettings.setCanDrawOverlays(true);
    }

    /** The windows the services have added, oldest first. */
    private List<View> windows() {
        // getViews lists the views added through the window manager and not yet removed, so size()
        // counts the open windows.
        return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    private static WindowManager.LayoutParams params(View window) {
        // Views added to the window manager carry WindowManager.LayoutParams, so x, y, width and
        // height here belong to the window.
        return (WindowManager.LayoutParams) window.getLayoutParams();
    }

    /** Starts a service with the intent the app sent, as Android would. */
    private <T extends Service> ServiceController<T> start(Class<T> service, Intent intent) {
        // A wrong target service fails here, before anything is built.
        assertEquals(service.getName(), intent.getComponent().getClassName());
        // create() followed by startCommand with flags 0 and startId 1 mirrors a first start.
        return Robolectric.buildService(service, intent).create().startCommand(0, 1);
    }

    /** HomeFragment.startFloatingButtonService's intent for a script. */
    private ServiceController<FloatingButtonService> floating(String content, int id) {
        // token and accountId come from MMKV, so an earlier signUp makes them real. width and
        // height pass the display size, which the resize check shows is used as the window's upper
        // bound.
        Intent intent = new Intent(app, FloatingButtonService.class).putExtra("content", content).putExtra("id", id)
                .putExtra("token", mmkv().decodeString("token")).putExtra("accountId", mmkv().decodeString("accountId"))
                .putExtra("width", app.getResources().getDisplayMetrics().widthPixels)
                .putExtra("height", app.getResources().getDisplayMetrics().heightPixels);
        return start(FloatingButtonService.class, intent);
    }

    private static void touch(View view, int action, int x, int y) {
        // Builds a single-pointer event at view-local coordinates and dispatches it straight to
        // the view. recycle returns the event to the pool.
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private void inFront(boolean front) {
        // Replaces the shadow's process list with this app alone, either foreground or cached. The
        // close and camera checks below expect different results for each.
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        info.processName = app.getPackageName();
        info.importance = front ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(info));
    }

    @Test
    public void windowShowsTheScriptMovesResizesShrinksRotatesScrollsAndCloses() {
        // density is truncated to an int. xhdpi gives 2, so the dp values below are exact pixels.
        int dp = (int) app.getResources().getDisplayMetrics().density;
        int screenWidth = app.getResources().getDisplayMetrics().widthPixels;
        ServiceController<FloatingButtonService> service = floating(PrompterTest.SCRIPT, -1);
        assertEquals(1, windows().size());
        View window = windows().get(0);
        assertEquals(PrompterTest.SCRIPT, ((TextView) window.findViewById(R.id.tv_content)).getText().toString());
        // The default window is 338 dp wide at x = 14 dp, which is 676 px and 28 px at density 2.
        assertEquals(338 * dp, params(window).width);
        assertEquals(14 * dp, params(window).x);

        // A title drag moves the window by the pointer's delta. Going from (10,10) to (40,60) adds
        // 30 to x and 50 to y, starting from 14 dp and 80 dp.
        touch(window, MotionEvent.ACTION_DOWN, 10, 10);                 // on the title
        touch(window, MotionEvent.ACTION_MOVE, 40, 60);
        assertEquals(14 * dp + 30, params(window).x);
        assertEquals(80 * dp + 50, params(window).y);

        View handle = window.findViewById(R.id.image_suofang);
        touch(handle, MotionEvent.ACTION_DOWN, 500, 500);
        // Dragging the handle far to the right grows the width by the delta, but the width stops
        // at the screen width passed in the intent.
        touch(handle, MotionEvent.ACTION_MOVE, 500 + screenWidth, 540);
        assertEquals(screenWidth, params(window).width);         // no wider than the screen passed in
        // Moving to x = 400 is a net change of −100 from the down point, so the width becomes 338
        // dp − 100. The y change of +40 adds to the height from 340 dp.
        touch(handle, MotionEvent.ACTION_MOVE, 400, 540);
        assertEquals(338 * dp - 100, params(window).width);
        assertEquals(340 * dp + 40, params(window).height);
        // The stored width is only checked after ACTION_UP.
        touch(handle, MotionEvent.ACTION_UP, 400, 540);
        assertEquals(338 * dp - 100, mmkv().decodeInt("xfsWidth"));

        // Shrinking hides rl_view, shows rl_logo and sets the width to 90 dp. Growing restores the
        // resized width and puts x back at 14 dp.
        click(window.findViewById(R.id.image_small));
        assertEquals(View.GONE, window.findViewById(R.id.rl_view).getVisibility());
        assertEquals(View.VISIBLE, window.findViewById(R.id.rl_logo).getVisibility());
        assertEquals(90 * dp, params(window).width);
        click(window.findViewById(R.id.image_big));
        assertEquals(View.VISIBLE, window.findViewById(R.id.rl_view).getVisibility());
        assertEquals(338 * dp - 100, params(window).width);
        assertEquals(14 * dp, params(window).x);

        AutoScrollView scroll = window.findViewById(R.id.autoScrollView);
        click(window.findViewById(R.id.image_auto_start));
        assertEquals(View.VISIBLE, window.findViewById(R.id.tv_time).getVisibility());
        // After auto start, tv_time shows and scrolling begins between 2.5 s and 3 s of looper
        // time.
        idle(2500);
        assertFalse(scroll.isScrolled());
        idle(500);
        assertTrue(scroll.isScrolled());
        // The first argument is compared like an xfSpeed value. The speed table test pairs xfSpeed
        // 1 with assertScrollsAt(1, ...).
        assertScrollsAt(10, scroll);
        // A second tap stops the scrolling and rewinds to the top.
        click(window.findViewById(R.id.image_auto_start));
        assertFalse(scroll.isScrolled());
        assertEquals(0, scroll.getScrollY());

        // Rotation switches to the rl_heng layout, whose tv_vertical holds the same script.
        click(window.findViewById(R.id.image_rotation));
        assertEquals(View.VISIBLE, window.findViewById(R.id.rl_heng).getVisibility());
        assertEquals(View.GONE, window.findViewById(R.id.rl_shu).getVisibility());
        assertEquals(PrompterTest.SCRIPT, ((TextView) window.findViewById(R.id.tv_vertical)).getText().toString());
        AutoHScrollView hScroll = window.findViewById(R.id.autoScrollViewh);
        click(window.findViewById(R.id.image_h_start));
        idle(3000);
        assertTrue(hScroll.isScrolled());
        click(window.findViewById(R.id.image_h_sf));                    // shrinking stops the horizontal prompt
        assertFalse(hScroll.isScrolled());
        // Comparing the position captured after the stop with the one 1 s later shows that the
        // horizontal scrolling no longer advances.
        int shrunkAt = hScroll.getScrollX();
        idle(1000);
        assertEquals(shrunkAt, hScroll.getScrollX());

        // With the app in the background, closing removes the window, clears serviceShow, makes
        // the service stop itself and starts LoginActivity.
        inFront(false);
        click(window.findViewById(R.id.image_h_close));
        assertTrue(windows().isEmpty());
        assertFalse(mmkv().decodeBool("serviceShow"));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The shadow only records stopSelf, so destroy() is what runs onDestroy.
        service.destroy();

        // A fresh start picks up the width stored by the earlier resize.
        ServiceController<FloatingButtonService> again = floating("再来一次", -1);
        assertEquals(338 * dp - 100, params(windows().get(0)).width);   // the size is kept
        again.destroy();                                                 // stopped by the home tab: the window goes
        assertTrue(windows().isEmpty());

        ShadowSettings.setCanDrawOverlays(false);                        // a restart after the process died gets the intent again
        // Even with overlays refused, both services must answer START_REDELIVER_INTENT, so Android
        // would hand the last intent back after a restart.
        assertEquals(Service.START_REDELIVER_INTENT, again.get().onStartCommand(new Intent(), 0, 2));
        assertEquals(Service.START_REDELIVER_INTENT, Robolectric.buildService(SettingService.class).create().get().onStartCommand(new Intent(), 0, 1));
    }

    @Test
    public void otherAppsOpenOrToastAndTheCameraButtonOpensCaptureInFrontOrTheAppBehind() {
        // Registers an activity with a MAIN/LAUNCHER filter under the package that image_jianying
        // is expected to open, so a launch intent for that package resolves.
        ComponentName editor = new ComponentName("com.lemon.lv", "com.lemon.lv.Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(editor);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(editor, launcher);
        floating("台词", -1);
        View window = windows().get(0);
        click(window.findViewById(R.id.image_open_other));
        assertEquals(View.VISIBLE, window.findViewById(R.id.ll_open_other).getVisibility());
        // With that app present, the tap starts its launcher component.
        click(window.findViewById(R.id.image_jianying));
        assertEquals(editor, shadowOf(app).getNextStartedActivity().getComponent());

        // The other two apps are absent. The first tap starts ToastService, and the second starts
        // nothing while that notice is pending.
        click(window.findViewById(R.id.image_douyin));
        Intent toast = shadowOf(app).getNextStartedService();
        click(window.findViewById(R.id.image_kuaishou));                 // one notice at a time
        assertNull(shadowOf(app).getNextStartedService());
        // Starting ToastService adds a second window, which removes itself within waitFor's 10 s
        // and leaves toastShow false.
        start(ToastService.class, toast);
        assertEquals(2, windows().size());
        waitFor(() -> windows().size() == 1);
        assertFalse(mmkv().decodeBool("toastShow"));

        inFront(true);
        // In the foreground, the camera button starts video capture with FLAG_ACTIVITY_NEW_TASK,
        // which an activity start from a service needs.
        click(window.findViewById(R.id.image_phone_video));
        Intent capture = shadowOf(app).getNextStartedActivity();
        assertEquals("android.media.action.VIDEO_CAPTURE", capture.getAction());
        assertTrue((capture.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        inFront(false);
        CameraRequests requests = new CameraRequests();          // earlier tests' screens may take the sticky
        // The subscriber is registered only around this tap, so it receives only this tap's post.
        EventBus.getDefault().register(requests);
        click(window.findViewById(R.id.image_phone_video));
        EventBus.getDefault().unregister(requests);
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(requests.posted.isOpenCamera());
    }

    public static class CameraRequests {
        OpenCameraBean posted;

        @Subscribe
        public void on(OpenCameraBean request) {
            posted = request;
        }
    }

    @Test
    public void settingsPanelChangesTheWindowKeepsItAndSwitchesTheScript() {
        // A signed-in account owns two scripts with fixed ids, and the window opens on the first
        // one.
        AppServer.Account account = signUp("13905090002");
        AppServer.Script first = script(account, 5090021, "第一篇"), second = script(account, 5090022, "第二篇");
        ServiceController<FloatingButtonService> service = floating(first.content, first.id);
        View window = windows().get(0);
        TextView text = window.findViewById(R.id.tv_content);
        View panel = settings(window);

        ((SeekBar) panel.findViewById(R.id.seek_size)).setProgress(10);
        // Setting seek bars from code still fires their change listeners, so each value is applied
        // as a user change would be.
        click(panel.findViewById(R.id.clr3));
        ((SeekBar) panel.findViewById(R.id.seek_bg)).setProgress(3);
        ((SeekBar) panel.findViewById(R.id.seek_speed)).setProgress(60);
        ((SeekBar) panel.findViewById(R.id.seek_isRead)).setProgress(30);
        // The settings show on the open window, which is scrolling afterwards. Progress 60 stores
        // xfSpeed 8, consistent with the table in the speed test.
        checkWindow(window);
        AutoScrollView scroll = window.findViewById(R.id.autoScrollView);
        assertTrue(scroll.isScrolled());
        assertEquals(8, mmkv().decodeLong("xfSpeed"));

        // The script list loads from the server on other threads, hence the wait for two rows.
        click(panel.findViewById(R.id.tv_taici));
        RecyclerView list = panel.findViewById(R.id.recycle_taici);
        waitFor(() -> list.getChildCount() == 2);
        // The shown script's row carries the current marker. Tapping the other row's button swaps
        // the window text and moves the marker there.
        assertEquals("当前", ((TextView) item(list, first.content).findViewById(R.id.tv_change)).getText().toString());
        click(item(list, second.content).findViewById(R.id.tv_change));
        assertEquals(second.content, text.getText().toString());
        assertEquals("当前", ((TextView) item(list, second.content).findViewById(R.id.tv_change)).getText().toString());

        // Closing the panel leaves only the floating window and stops its scrolling.
        click(panel.findViewById(R.id.image_close));
        assertEquals(1, windows().size());
        assertFalse(scroll.isScrolled());
        click(window.findViewById(R.id.image_close));
        assertTrue(windows().isEmpty());
        service.destroy();

        // A fresh service must reapply every stored setting, both to the window and to the panel's
        // controls.
        floating(first.content, first.id);
        window = windows().get(0);
        checkWindow(window);
        panel = settings(window);
        assertEquals(10, ((SeekBar) panel.findViewById(R.id.seek_size)).getProgress());
        assertEquals(3, ((SeekBar) panel.findViewById(R.id.seek_bg)).getProgress());
        assertEquals(60, ((SeekBar) panel.findViewById(R.id.seek_speed)).getProgress());
        assertEquals(30, ((SeekBar) panel.findViewById(R.id.seek_isRead)).getProgress());
        assertEquals(app.getColor(R.color.clr3), ((ColorDrawable) panel.findViewById(R.id.view_clr).getBackground()).getColor());
        // settings() destroys the old panel before starting the new one, so two windows remain,
        // not three.
        settings(window);                                                // tapped again: still one panel
        assertEquals(2, windows().size());
    }

    /** 15 + 10 sp in colour 3, alpha level 3, reading line at 30 % of the window. */
    private void checkWindow(View window) {
        TextView text = window.findViewById(R.id.tv_content);
        // 25 sp is converted to px through scaledDensity, which is 50 px at xhdpi with the default
        // font scale.
        assertEquals(25 * app.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.01);
        assertEquals(app.getColor(R.color.clr3), text.getCurrentTextColor());
        assertEquals(app.getColor(R.color.clr3), ((TextView) window.findViewById(R.id.tv_vertical)).getCurrentTextColor());
        // Level 3 gives about 70 % of 255, with ±1 tolerance. The speed test pins level 0 to 255,
        // 10 to 0, and no stored level to 128.
        assertEquals(179, window.findViewById(R.id.rl_view).getBackground().getAlpha(), 1);
        WindowManager.LayoutParams size = params(window);
        // The reading line uses integer 30 %. A 700 px window height gives 210 px for view_qukuai
        // and for the text's top margin. The window width sizes view_qukuai_h the same way.
        assertEquals(size.height * 30 / 100, window.findViewById(R.id.view_qukuai).getLayoutParams().height);
        assertEquals(size.height * 30 / 100, ((ViewGroup.MarginLayoutParams) text.getLayoutParams()).topMargin);
        assertEquals(size.width * 30 / 100, window.findViewById(R.id.view_qukuai_h).getLayoutParams().width);
    }

    /**
     * Adds a script to the shared server under its lock, with the title equal to the content.
     */
    private AppServer.Script script(AppServer.Account account, int id, String content) {
        AppServer.Script script = new AppServer.Script();
        script.id = id;
        script.accountId = account.id;
        script.title = content;
        script.content = content;
        synchronized (server) {
            server.scripts.add(script);
        }
        return script;
    }

    /**
     * The running panel service, kept across settings() calls so the one being replaced can be
     * destroyed.
     */
    private ServiceController<SettingService> panelService;

    /** Taps the window's settings button; as Android would, destroys the panel it stops and starts the new one; returns its window. */
    private View settings(View window) {
        click(window.findViewById(R.id.image_setting));
        // Each tap first stops SettingService, and that stop is recorded even on the first tap
        // when no panel runs. The new start must carry the stored token.
        assertEquals(SettingService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        if (panelService != null) panelService.destroy();
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(mmkv().decodeString("token"), intent.getStringExtra("token"));
        panelService = start(SettingService.class, intent);
        // The panel is the window added last.
        return windows().get(windows().size() - 1);
    }

    /**
     * Looks only through the rows the list currently has as children, matching on tv_content. It
     * throws when none matches.
     */
    private static View item(RecyclerView list, String content) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (content.equals(((TextView) child.findViewById(R.id.tv_content)).getText().toString())) return child;
        }
        throw new AssertionError("no item " + content);
    }

    @Test
    public void speedAndTransparencyLevelsFollowTheirTables() {
        floating(PrompterTest.SCRIPT, -1);
        View window = windows().get(0);
        View backdrop = window.findViewById(R.id.rl_view);
        assertEquals(128, backdrop.getBackground().getAlpha(), 1);        // no level kept: 5
        View panel = settings(window);
        SeekBar speed = panel.findViewById(R.id.seek_speed), alpha = panel.findViewById(R.id.seek_bg);
        // Each pair is a seek progress and the stored xfSpeed. 19→81 and 20→16 show a jump between
        // 19 and 20, and the table ends 50→10 and 100→1.
        int[][] steps = {{0, 100}, {19, 81}, {20, 16}, {50, 10}, {100, 1}};
        for (int[] step : steps) {
            speed.setProgress(step[0]);
            assertEquals("step " + step[0], step[1], mmkv().decodeLong("xfSpeed"));
        }
        assertScrollsAt(1, window.findViewById(R.id.autoScrollView));
        // Progress 0 gives an opaque backdrop (255), and 10 a fully transparent one.
        alpha.setProgress(0);
        assertEquals(255, backdrop.getBackground().getAlpha());
        alpha.setProgress(10);
        assertEquals(0, backdrop.getBackground().getAlpha());
    }

    @Test
    public void logoWindowReopensTheFloatingWindow() {
        // LittleService shows the logo window. Tapping the logo removes it and asks for
        // FloatingButtonService, which opens at full size.
        start(LittleService.class, new Intent(app, LittleService.class));
        View logo = windows().get(0);
        assertEquals(125, logo.findViewById(R.id.ll_all).getBackground().getAlpha(), 1);
        click(logo.findViewById(R.id.image_logo));
        assertTrue(windows().isEmpty());
        start(FloatingButtonService.class, shadowOf(app).getNextStartedService());
        assertEquals(1, windows().size());
        assertEquals(View.VISIBLE, windows().get(0).findViewById(R.id.rl_view).getVisibility());
    }
}
