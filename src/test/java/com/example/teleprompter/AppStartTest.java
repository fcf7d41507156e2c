/*
 * Starts the app as the launcher would. It checks that Robolectric made BaseApplication the
 * application, resolves the launcher activity from the package manager's launch intent, and
 * expects a LoginActivity with a dialog showing. It prints the visible texts of the screen and the
 * dialog and draws both into one PNG. Then it taps the dialog's tv_no_agree and expects the dialog
 * closed and the activity finishing.
 */
package com.example.teleprompter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.teleprompter.activity.LoginActivity;
import com.example.teleprompter.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's start (README): BaseApplication, then the launcher activity that the package manager
 * names. Prints the first screen's texts and saves target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest extends AppTest {

    @Test
    public void startShowsLoginWithAgreementDialogThatDisagreeCloses() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // asSubclass throws ClassCastException, failing the test, if the manifest's launcher is
        // not an Activity.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible, so a dialog shown during
        // those callbacks is already open when it is looked up.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        assertEquals(LoginActivity.class, activity.getClass());

        System.out.println("server replacement: " + server.baseUrl());
        // getLatestDialog gives the dialog most recently shown in this test.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        printTexts(activity.getWindow().getDecorView());
        System.out.println("== agreement dialog ==");
        printTexts(dialog.getWindow().getDecorView());
        screenshot(activity.getWindow().getDecorView(), dialog.getWindow().getDecorView());

        dialog.findViewById(R.id.tv_no_agree).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // EditText is checked first because it is a TextView subclass. For an EditText the hint is
        // printed in brackets instead of the text.
        if (view instanceof EditText) {
            System.out.println("[" + ((EditText) view).getHint() + "]");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        // The recursion is depth-first, so output follows the order of the view tree.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Draws the screen with the dialog centred over it, where native graphics can. */
    private static void screenshot(View screen, View dialog) throws Exception {
        // The bitmap takes the screen's laid-out size. The class's NATIVE graphics mode is what
        // lets draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        // A black layer with alpha 96 of 255 dims the screen before the dialog is drawn on top.
        canvas.drawARGB(96, 0, 0, 0);
        // Example: a 720 px wide screen and a 600 px wide dialog shift the dialog right by 60 px.
        canvas.translate((screen.getWidth() - dialog.getWidth()) / 2f, (screen.getHeight() - dialog.getHeight()) / 2f);
        dialog.draw(canvas);
        // The relative path resolves against the working directory. FileOutputStream throws if the
        // target directory does not exist.
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }
}
