/*
 * Checks the shoot screen, which records video through CameraView with the script scrolling over
 * the preview, using Robolectric's camera shadows. Before each test a back camera and a front
 * camera are registered with video profiles, and the camera permission is granted. Recording also
 * needs the three RECORDING permissions. One test follows the camera through switching, recording
 * into an app folder, and opening and closing with the screen's lifecycle. The others cover the
 * permission request, prompt settings kept for the next screen, the countdown and stop, the ratio
 * list and panels, and the speed mapping under psSpeed.
 */
package com.example.teleprompter;

import static com.example.teleprompter.PrompterTest.assertScrollsAt;
import static com.example.teleprompter.PrompterTest.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.teleprompter.activity.ShootPromptActivity;
import com.example.teleprompter.utlis.AutoScrollView;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.controls.Facing;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

/** Shooting with the prompt over the camera, opened by its route as the home tab opens it. */
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class ShootPromptTest extends AppTest {
    /**
     * Recording starts only when all three are granted; when any is missing, the screen requests
     * all three with request code 1.
     */
    static final String[] RECORDING = {"android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"};

    /** A back and a front camera on Robolectric's camera, with video profiles. */
    @Before
    public void cameras() {
        // Camera ids 0 and 1 get facing 0 and 1, the values of
        // Camera.CameraInfo.CAMERA_FACING_BACK and CAMERA_FACING_FRONT.
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = id;
            ShadowCamera.addCameraInfo(id, info);
            // Quality levels 0 through 8 each get a profile on both cameras, so a lookup at any of
            // those levels finds one.
            for (int quality = 0; quality <= 8; quality++) {
                ShadowCamcorderProfile.addProfile(id, quality, ShadowCamcorderProfile.createProfile(
                        0, quality, 2, 1, 2, 1000000, 30, 1280, 720, 3, 64000, 1));
            }
        }
        // Only CAMERA is granted for every test; each test grants its own recording permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA");
    }

    private ActivityController<ShootPromptActivity> open(String script) {
        ARouter.getInstance().build("/app/shootPromptActivity").withString("msg", script)
                .navigation(RuntimeEnvironment.getApplication());
        // Unlike PrompterTest's open, the controller is returned, so a test can pause, resume and
        // destroy the screen.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShootPromptActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ShootPromptActivity.class, intent).setup();
    }

    private static void seek(ShootPromptActivity a, int id, int progress) {
        ((SeekBar) a.findViewById(id)).setProgress(progress);
    }

    private static void pick(ShootPromptActivity a, int recycler, int position, int child) {
        RecyclerView list = a.findViewById(recycler);
        // child picks which view inside the row takes the click: view_color in colour lists,
        // ll_item in the ratio list.
        click(list.findViewHolderForAdapterPosition(position).itemView.findViewById(child));
    }

    @Test
    public void cameraOpensWithTheScreenRecordsIntoTheAppFolderAndClosesWithIt() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RECORDING);
        ActivityController<ShootPromptActivity> screen = open("开场白");
        ShootPromptActivity a = screen.get();
        CameraView camera = a.findViewById(R.id.cameraView);
        // The test waits for the camera to open before checking anything else.
        waitFor(camera::isOpened);
        assertEquals("开场白", ((TextView) a.findViewById(R.id.tv_content)).getText().toString());

        // image_change switches to the front camera (id 1) and then back to id 0; each wait checks
        // both that the camera reopened and which id was opened last.
        click(a, R.id.image_change);
        waitFor(() -> camera.isOpened() && ShadowCamera.getLastOpenedCameraId() == 1);
        assertEquals(Facing.FRONT, camera.getFacing());
        click(a, R.id.image_change);
        waitFor(() -> camera.isOpened() && ShadowCamera.getLastOpenedCameraId() == 0);

        // before is the lower bound for the timestamp in the file name.
        long before = System.currentTimeMillis();
        click(a, R.id.image_start_stop);
        assertEquals("开始录制", ShadowToast.getTextOfLatestToast());
        // The start tap has already written exactly one file, named <millis>video.mp4, into the
        // teleprompter folder under external storage.
        File folder = new File(Environment.getExternalStorageDirectory(), "teleprompter");
        String[] files = folder.list();
        assertEquals(1, files.length);
        assertTrue(files[0].matches("\\d+video\\.mp4"));
        // Removing the suffix leaves the millisecond timestamp, which must lie between before and
        // now.
        long millis = Long.parseLong(files[0].replace("video.mp4", ""));
        assertTrue(millis >= before && millis <= System.currentTimeMillis());
        assertTrue(camera.isTakingVideo());

        click(a, R.id.image_start_stop);
        assertEquals("结束录制", ShadowToast.getTextOfLatestToast());
        assertFalse(camera.isTakingVideo());
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().anyMatch(i ->
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())
                        && ("file://" + new File(folder, files[0])).equals(i.getDataString())));

        // The camera follows the screen: pause closes it, resume reopens it, and destroy closes it
        // again.
        screen.pause();
        waitFor(() -> !camera.isOpened());
        screen.resume();
        waitFor(camera::isOpened);
        screen.pause().stop().destroy();
        waitFor(() -> !camera.isOpened());
    }

    @Test
    public void recordingAsksForStorageAndMicrophoneUntilAllThreeAreGranted() {
        // RECORD_AUDIO is withheld, so a tap on record requests all three permissions, records
        // nothing and leaves the folder empty.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RECORDING[0], RECORDING[1]);
        ShootPromptActivity a = open("开场白").get();
        click(a, R.id.image_start_stop);
        assertArrayEquals(RECORDING, shadowOf(a).getLastRequestedPermission().requestedPermissions);
        assertEquals(1, shadowOf(a).getLastRequestedPermission().requestCode);
        assertFalse(((CameraView) a.findViewById(R.id.cameraView)).isTakingVideo());
        assertEquals(0, new File(Environment.getExternalStorageDirectory(), "teleprompter").list().length);
    }

    @Test
    public void promptSettingsChangeThePromptAndAreRestored() {
        ShootPromptActivity a = open(PrompterTest.SCRIPT).get();
        AutoScrollView prompt = a.findViewById(R.id.autoScrollView);
        // The default background alpha is 175.
        assertEquals(175, prompt.getBackground().getAlpha());        // no setting kept yet
        click(a, R.id.view_clr);
        // Position 4 selects clr5.
        pick(a, R.id.recycle_clr, 4, R.id.view_color);
        // A size progress of 20 is added to a 15 sp base, giving 35 sp, while tv_size shows "20".
        seek(a, R.id.seek_size, 20);
        seek(a, R.id.seek_speed, 100);
        click(a, R.id.tv_taici);
        // An alpha progress of 8 gives 8 × 255 / 10 = 204.
        seek(a, R.id.seek_bg_alpha, 8);
        // seek_tc_qy 6 sets the prompt width to six tenths of the screen, and seek_tc_sx 4 sets
        // its top margin to 60 + 4 × 5 = 80 dp.
        seek(a, R.id.seek_tc_qy, 6);
        seek(a, R.id.seek_tc_sx, 4);
        checkPrompt(a);
        a.finish();

        ShootPromptActivity b = open(PrompterTest.SCRIPT).get();
        checkPrompt(b);
        assertEquals("20", ((TextView) b.findViewById(R.id.tv_size)).getText().toString());
        assertEquals(8, ((SeekBar) b.findViewById(R.id.seek_bg_alpha)).getProgress());
        // view_stop starts the prompt; 3000 ms covers its countdown, and the restored speed of 100
        // then gives 1 ms per pixel.
        click(b, R.id.view_stop);
        idle(3000);
        assertScrollsAt(1, b.findViewById(R.id.autoScrollView));
    }

    /** Colour 5, 15 + 20 sp, alpha 8 * 255 / 10 (a ColorDrawable may read back one less), six tenths of the width, 60 + 4 * 5 dp from the top. */
    private static void checkPrompt(ShootPromptActivity a) {
        TextView text = a.findViewById(R.id.tv_content);
        View prompt = a.findViewById(R.id.autoScrollView);
        float dp = a.getResources().getDisplayMetrics().density;
        assertEquals(a.getColor(R.color.clr5), text.getCurrentTextColor());
        assertEquals(a.getColor(R.color.clr5), ((ColorDrawable) a.findViewById(R.id.view_clr).getBackground()).getColor());
        assertEquals(35 * a.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.01);
        // Integer division gives 204; the delta of 1 also accepts 203.
        assertEquals(8 * 255 / 10, prompt.getBackground().getAlpha(), 1);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) prompt.getLayoutParams();
        // The division comes before the multiplication, as in integer arithmetic: at 360dp xhdpi
        // the width is 720 px, and 720 / 10 * 6 = 432.
        assertEquals(a.getResources().getDisplayMetrics().widthPixels / 10 * 6, lp.width);
        // At xhdpi the density is 2, so 80 dp is 160 px.
        assertEquals(Math.round(80 * dp), lp.topMargin);
    }

    @Test
    public void promptStartsAfterThreeSecondsStopsToTheTopAndFollowsTheRatioShowAndPanels() {
        ShootPromptActivity a = open(PrompterTest.SCRIPT).get();
        AutoScrollView prompt = a.findViewById(R.id.autoScrollView);
        click(a, R.id.view_stop);
        // tv_time shows the countdown as soon as the prompt is started.
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_time).getVisibility());
        // This countdown lasts 3 s: nothing scrolls at 2.5 s, and scrolling has begun by 3 s.
        idle(2500);
        assertFalse(prompt.isScrolled());
        idle(500);
        assertTrue(prompt.isScrolled());
        // The default speed is 10 ms per pixel.
        assertScrollsAt(10, prompt);
        // A second tap on view_stop stops and rewinds the prompt to the top and shows image_start
        // again.
        click(a, R.id.view_stop);
        assertFalse(prompt.isScrolled());
        assertEquals(0, prompt.getScrollY());
        assertEquals(View.VISIBLE, a.findViewById(R.id.image_start).getVisibility());
        click(a, R.id.ll_auto_start);                                               // the 提词 button
        idle(3000);
        assertTrue(prompt.isScrolled());
        click(a, R.id.ll_auto_start);
        assertFalse(prompt.isScrolled());

        // tv_bili shows the ratio panel ll_bili and hides ll_ziti.
        click(a, R.id.tv_bili);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_bili).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_ziti).getVisibility());
        int width = a.getResources().getDisplayMetrics().widthPixels;
        pick(a, R.id.reycle_camera_view, 2, R.id.ll_item);                          // 4:3
        ViewGroup.LayoutParams preview = a.findViewById(R.id.cameraView).getLayoutParams();
        // For 4:3 the preview keeps the full width and its height is width × 3 / 4, which is 540
        // px at 720 px wide.
        assertEquals(width, preview.width);
        assertEquals(width * 3 / 4, preview.height);
        pick(a, R.id.reycle_camera_view, 1, R.id.ll_item);                          // 16:9
        // 16:9 makes the preview as tall as the screen and rotates both the prompt and the start
        // button by 90 degrees.
        assertEquals(a.getResources().getDisplayMetrics().heightPixels, preview.height);
        assertEquals(90f, prompt.getRotation(), 0);
        assertEquals(90f, a.findViewById(R.id.image_start).getRotation(), 0);

        // image_show toggles rl_shoot_qy between gone and visible.
        click(a, R.id.image_show);
        assertEquals(View.GONE, a.findViewById(R.id.rl_shoot_qy).getVisibility());
        click(a, R.id.image_show);
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_shoot_qy).getVisibility());
        // rl_up hides the whole settings area, ll_setting_all.
        click(a.findViewById(R.id.rl_up));
        assertEquals(View.GONE, a.findViewById(R.id.ll_setting_all).getVisibility());
    }

    @Test
    public void speedStepsMapToMillisecondsPerPixel() {
        ShootPromptActivity a = open("开场白").get();
        // These are the same progress-to-milliseconds points as PrompterTest, stored under psSpeed
        // instead of tcqSpeed.
        int[][] steps = {{0, 100}, {20, 80}, {21, 16}, {50, 10}, {100, 1}};
        for (int[] step : steps) {
            seek(a, R.id.seek_speed, step[0]);
            assertEquals("step " + step[0], step[1], mmkv().decodeLong("psSpeed"));
        }
    }
}
