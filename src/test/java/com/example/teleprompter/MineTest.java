/*
 * Checks the main screen's mine tab against accounts held by the test server. An ordinary account
 * shows its id as its name and shows the membership banner. After a nickname, an icon and a
 * membership are set on the server, a pause and resume refreshes the tab. Each row of the tab's
 * list is tapped to check what it opens, and the settings screen's agreement rows and log-out are
 * checked. One test destroys the main screen while its requests are still unanswered.
 */
package com.example.teleprompter;

import static com.example.teleprompter.MemberTest.row;
import static com.example.teleprompter.MemberTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import com.example.teleprompter.activity.AgreementActivity;
import com.example.teleprompter.activity.InviteAwardActivity;
import com.example.teleprompter.activity.InviteCodeActivity;
import com.example.teleprompter.activity.LoginActivity;
import com.example.teleprompter.activity.MineFeedbackActivity;
import com.example.teleprompter.activity.MineSettingActivity;
import com.zhouyou.http.EasyHttp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;

public class MineTest extends AppTest {

    @Test
    public void mineTabShowsTheAccountAndMembershipAndOpensEachRow() {
        AppServer.Account account = signUp("13980000001");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        View mine = MemberTest.mineTab(main);
        // With no nickname set, the name label shows the account id.
        assertEquals(String.valueOf(account.id), text(mine, R.id.tv_name));
        assertEquals("ID: " + account.id, text(mine, R.id.tv_id));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.image_banner).getVisibility());
        // ll_xf is shown only to members and image_banner only to non-members, as the checks after
        // makeMember confirm.
        assertEquals(View.GONE, mine.findViewById(R.id.ll_xf).getVisibility());

        synchronized (server) {
            account.nickname = "小明";
            account.icon = server.baseUrl() + "icon.png";
        }
        makeMember(account);
        // The resume makes the tab ask the server again; the wait then requires both the member
        // row and the new nickname.
        controller.pause().resume();
        waitFor(() -> mine.findViewById(R.id.ll_xf).getVisibility() == View.VISIBLE && text(mine, R.id.tv_name).equals("小明"));
        assertEquals(View.GONE, mine.findViewById(R.id.image_banner).getVisibility());
        // Only the prefix is checked, so any end date in the years 2000 to 2099 passes.
        assertTrue(text(mine, R.id.tv_end_time).startsWith("到期时间：20"));
        // The icon URL is also kept in MMKV under headerIcon.
        assertEquals(account.icon, mmkv().decodeString("headerIcon"));

        View list = mine.findViewById(R.id.recycle);
        // Positions 0 to 4 are, in order: invite award, QQ contact, invite code, feedback and
        // settings.
        row(list, 0, R.id.ll_item);
        next(InviteAwardActivity.class);
        row(list, 1, R.id.ll_item);
        // With no QQ package the row only shows a toast; after installPackage registers
        // com.tencent.mobileqq, the same row starts an ACTION_VIEW intent with the mqqwpa scheme.
        assertEquals("请安装QQ客户端", ShadowToast.getTextOfLatestToast());
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(main.getPackageManager()).installPackage(qq);
        row(list, 1, R.id.ll_item);
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("mqqwpa", chat.getData().getScheme());
        row(list, 2, R.id.ll_item);
        next(InviteCodeActivity.class);
        row(list, 3, R.id.ll_item);
        MineFeedbackActivity feedback = next(MineFeedbackActivity.class);
        // The feedback screen's back button finishes it.
        click(feedback, R.id.image_back);
        assertTrue(feedback.isFinishing());
        row(list, 4, R.id.ll_item);
        next(MineSettingActivity.class);
    }

    @Test
    public void leavingTheMainScreenBeforeItsAnswersArriveIsHarmless() {
        AppServer.Account account = signUp("13980000021");
        synchronized (server) {
            account.icon = server.baseUrl() + "icon.png";
        }
        synchronized (server) {                        // the server answers once the screen is gone
            Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        }
        // Waits until EasyHttp's shared OkHttp client has no running calls, so the late answers
        // are queued before the main looper is idled; the test passes if handling them throws
        // nothing.
        waitFor(() -> EasyHttp.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();      // the profile and banner answers reach tabs that are gone
    }

    @Test
    public void settingsOpenTheirAgreementsAndLogOutToTheLoginScreen() {
        signUp("13980000011");
        View mine = MemberTest.mineTab();
        // mineTab() built its own MainActivity, which is the mine view's context.
        MainActivity main = (MainActivity) mine.getContext();
        row(mine.findViewById(R.id.recycle), 4, R.id.ll_item);
        MineSettingActivity settings = next(MineSettingActivity.class);
        // rows[type - 1] is the row for agreementType type: risk 1, about 2, help 3.
        int[] rows = {R.id.tv_risk, R.id.tv_about, R.id.tv_help};
        for (int type = 1; type <= 3; type++) {
            click(settings, rows[type - 1]);
            // The default of -1 makes a missing extra fail the comparison.
            assertEquals(type, next(AgreementActivity.class).getIntent().getIntExtra("agreementType", -1));
        }
        // Log-out clears token and accountId from MMKV, finishes both the settings and main
        // screens, and starts the login screen.
        click(settings, R.id.tv_logout);
        assertNull(mmkv().decodeString("token"));
        assertNull(mmkv().decodeString("accountId"));
        assertTrue(settings.isFinishing() && main.isFinishing());
        assertFalse(next(LoginActivity.class).isFinishing());
    }
}
