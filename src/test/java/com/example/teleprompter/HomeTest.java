/*
 * Checks the main screen, the home list, the script editor, the video list and a web page against
 * the in-process server. Each test signs up a new phone first, so the stored token names a fresh
 * account, and puts scripts straight into the server's list. HTTP answers arrive on other threads,
 * so settle waits until EasyHttp's client has no running calls and then idles the main looper.
 * Started activities and services are read from the shadow without being run, and an activity is
 * built from its intent only when a test goes on into it.
 */
package com.example.teleprompter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.teleprompter.activity.AgreementActivity;
import com.example.teleprompter.activity.CreateWordActivity;
import com.example.teleprompter.activity.MemberCenterActivity;
import com.example.teleprompter.activity.ShootPromptActivity;
import com.example.teleprompter.activity.TeleprompterActivity;
import com.example.teleprompter.activity.VideoGridActivity;
import com.example.teleprompter.activity.WebViewActivity;
import com.example.teleprompter.bean.OpenCameraBean;
import com.example.teleprompter.fragment.HomeFragment;
import com.example.teleprompter.fragment.MineFragment;
import com.example.teleprompter.service.FloatingButtonService;
import com.zhouyou.http.EasyHttp;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;

/** Main screen, home tab, create/edit script, video tutorials, web page. */
@Config(qualifiers = "w360dp-h1600dp")
public class HomeTest extends AppTest {
    private ActivityController<MainActivity> main() {
        // setup() brings the activity to resumed, and settle then lets its first requests finish.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        return c;
    }

    /** Runs the main looper until every request the app sent has been answered. */
    private static void settle() {
        // This counts only calls on EasyHttp's OkHttpClient. The idle that follows delivers
        // callbacks posted after the last call ended.
        waitFor(() -> EasyHttp.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Puts a script on the server as if saved earlier. */
    private static AppServer.Script script(AppServer.Account a, String title, String content) {
        AppServer.Script s = new AppServer.Script();
        synchronized (server) {
            // Ids continue from the largest on the server and are never below 100 001. An empty
            // list gives 100 001, and a largest id of 5 090 022 gives 5 090 023.
            s.id = Math.max(100_000, server.scripts.stream().mapToInt(x -> x.id).max().orElse(0)) + 1;
            s.accountId = a.id;
            s.title = title;
            s.content = content;
            server.scripts.add(s);
        }
        return s;
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The view with this id in the list's row at this adapter position, laid out tall enough for all rows. */
    private static View row(RecyclerView list, int adapterPosition, int id) {
        // Forces a 1080 × 5000 px layout so every row is bound and has a view holder. Rows outside
        // a smaller layout would have none.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(adapterPosition).itemView.findViewById(id);
    }

    /** On the home list the tutorial header, while shown, is row 0. */
    private static View row(MainActivity activity, int adapterPosition, int id) {
        return row((RecyclerView) activity.findViewById(R.id.recycle), adapterPosition, id);
    }

    private static int rows(MainActivity activity) {
        // The count includes the tutorial header, so two scripts give 3.
        return ((RecyclerView) activity.findViewById(R.id.recycle)).getAdapter().getItemCount();
    }

    /** The next activity started, which must be of this class. */
    private static Intent started(Class<?> expected) {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void search(MainActivity activity, String text) {
        EditText search = activity.findViewById(R.id.et_search);
        search.setText(text);
        // Fires the search editor action as the keyboard's search key would, then waits for the
        // reply.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
    }

    @Test
    public void mainScreenSwitchesTabsOpensCreateAndCameraOnce() {
        // A sticky OpenCameraBean is posted before any screen exists. The first MainActivity
        // starts video capture and removes the sticky event, so a second MainActivity starts
        // nothing.
        signUp("13900000401");
        OpenCameraBean bean = new OpenCameraBean();
        bean.setOpenCamera(true);
        EventBus.getDefault().postSticky(bean);
        MainActivity activity = main().get();
        assertEquals("android.media.action.VIDEO_CAPTURE", shadowOf(app()).getNextStartedActivity().getAction());
        assertNull(EventBus.getDefault().getStickyEvent(OpenCameraBean.class));
        main();
        assertNull(shadowOf(app()).getNextStartedActivity());

        // Fragment 0 is home and 1 is mine, and each tab shows one while hiding the other.
        Fragment home = activity.getSupportFragmentManager().getFragments().get(0);
        Fragment mine = activity.getSupportFragmentManager().getFragments().get(1);
        assertTrue(home instanceof HomeFragment && home.isVisible() && mine instanceof MineFragment && mine.isHidden());
        click(activity, R.id.tv_mine);
        assertTrue(mine.isVisible() && home.isHidden());
        click(activity, R.id.tv_home);
        assertTrue(home.isVisible() && mine.isHidden());
        click(activity, R.id.tv_create);
        // The editor opened from tv_create gets no id extra.
        assertFalse(started(CreateWordActivity.class).hasExtra("id"));
    }

    @Test
    public void homeListsSearchesEditsAndDeletesScripts() {
        AppServer.Account a = signUp("13900000402");
        AppServer.Script old = script(a, "开场白", "大家好");
        AppServer.Script last = script(a, "结束语", "谢谢大家");
        MainActivity activity = main().get();
        // The header plus two scripts make 3 rows. Searching part of a title leaves the header
        // plus one match.
        assertEquals(3, rows(activity));
        search(activity, "开场");
        assertEquals(2, rows(activity));
        assertEquals("开场白", ((TextView) row(activity, 1, R.id.tv_title)).getText().toString());
        search(activity, "");
        assertEquals(3, rows(activity));

        click(row(activity, 1, R.id.ll_item));   // newest first, below the tutorial header
        Intent edit = started(CreateWordActivity.class);
        assertEquals("结束语", edit.getStringExtra("title"));
        assertEquals("谢谢大家", edit.getStringExtra("content"));
        // position is the script's index without the header, and id is the server's id.
        assertEquals(0, edit.getIntExtra("position", -1));
        assertEquals(last.id, edit.getIntExtra("id", -1));

        // Row 2 is the older script. After the reply it is gone both on the server and from the
        // list.
        click(row(activity, 2, R.id.image_del));
        settle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(server.scripts.contains(old));
        assertTrue(server.scripts.contains(last));
        assertEquals(2, rows(activity));
    }

    @Test
    public void tutorialHeaderPromptsWithoutMembershipAndClosesForGood() {
        signUp("13900000403");
        MainActivity activity = main().get();
        // Row 0 is the header, and its tv_content text is what its prompt buttons pass on.
        String text = ((TextView) row(activity, 0, R.id.tv_content)).getText().toString();
        assertEquals("1. 新建台词 2. 选择提词方式 3. 开始录制", text.trim());

        click(row(activity, 0, R.id.ll_pstc));   // camera and microphone are asked for first
        // The first tap only requests permissions, with RECORD_AUDIO second in the request.
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(activity).getLastRequestedPermission().requestedPermissions[1]);
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // With the permissions granted but overlays refused, the floating-window button shows a
        // toast and opens the overlay settings instead of starting a service.
        ShadowSettings.setCanDrawOverlays(false);
        click(row(activity, 0, R.id.ll_xfc));    // then the overlay permission
        assertEquals("当前无权限，请授权", ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app()).getNextStartedActivity().getAction());
        assertNull(shadowOf(app()).getNextStartedService());
        ShadowSettings.setCanDrawOverlays(true);

        click(row(activity, 0, R.id.ll_item));
        // The header body opens AgreementActivity with agreementType 6.
        assertEquals(6, started(AgreementActivity.class).getIntExtra("agreementType", -1));
        // The header's three prompt buttons work without membership and pass the header text.
        click(row(activity, 0, R.id.ll_xfc));
        Intent service = shadowOf(app()).getNextStartedService();
        assertEquals(FloatingButtonService.class.getName(), service.getComponent().getClassName());
        assertEquals(text, service.getStringExtra("content"));
        click(row(activity, 0, R.id.ll_tcq));
        assertEquals(text, started(TeleprompterActivity.class).getStringExtra("msg"));
        click(row(activity, 0, R.id.ll_pstc));
        assertEquals(text, started(ShootPromptActivity.class).getStringExtra("msg"));

        // Deleting the header hides it and stores ifShowJc, so a new MainActivity adds no header
        // at all.
        click(row(activity, 0, R.id.image_del));
        assertEquals(View.GONE, ((View) row(activity, 0, R.id.ll_item).getParent()).getVisibility());   // the header
        assertTrue(mmkv().decodeBool("ifShowJc"));
        MainActivity again = main().get();
        assertEquals(0, ((BaseQuickAdapter) ((RecyclerView) again.findViewById(R.id.recycle)).getAdapter()).getHeaderLayoutCount());
    }

    @Test
    public void listPromptingNeedsMembershipAndUsesTheTappedScript() {
        AppServer.Account a = signUp("13900000404");
        script(a, "一", "第一条");
        AppServer.Script newer = script(a, "二", "第二条");
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ActivityController<MainActivity> controller = main();
        MainActivity activity = controller.get();
        // Without membership, each prompt button on a script row opens the member centre with a
        // toast and starts no service.
        for (int id : new int[]{R.id.ll_xfc, R.id.ll_tcq, R.id.ll_pstc}) {
            click(row(activity, 2, id));
            started(MemberCenterActivity.class);
            assertEquals("开通会员享受更多权益", ShadowToast.getTextOfLatestToast());
        }
        assertNull(shadowOf(app()).getNextStartedService());

        AppServer.Order order = makeMember(a);
        // The month order was paid 31 days ago, so it has lapsed. Pausing and resuming lets the
        // screen load the account again before the tap.
        order.paidAt = new Date(order.paidAt.getTime() - 31L * 24 * 3600 * 1000);   // ran out yesterday
        controller.pause().resume();
        settle();
        click(row(activity, 2, R.id.ll_tcq));
        started(MemberCenterActivity.class);

        // Paid now, the same order makes the account a member.
        order.paidAt = new Date();
        controller.pause().resume();
        settle();
        click(row(activity, 2, R.id.ll_tcq));
        assertEquals("第一条", started(TeleprompterActivity.class).getStringExtra("msg"));
        click(row(activity, 2, R.id.ll_pstc));
        assertEquals("第一条", started(ShootPromptActivity.class).getStringExtra("msg"));
        // The list is newest first, so row 1 is the newer script, and the service gets its content
        // and id.
        click(row(activity, 1, R.id.ll_xfc));
        Intent service = shadowOf(app()).getNextStartedService();
        assertEquals("第二条", service.getStringExtra("content"));
        assertEquals(newer.id, service.getIntExtra("id", -1));
        click(row(activity, 2, R.id.ll_xfc));          // another script: the shown window is stopped, a new one started
        assertEquals(FloatingButtonService.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
        assertEquals("第一条", shadowOf(app()).getNextStartedService().getStringExtra("content"));
    }

    @Test
    public void bannerPagesOpenWebPageAndMemberCenter() {
        signUp("13900000405");
        MainActivity activity = main().get();
        ViewPager pager = (ViewPager) ((ViewGroup) activity.findViewById(R.id.image_banner)).getChildAt(0);
        // The banner has two pages. The opened intents are keyed by class, so the checks do not
        // depend on page order.
        assertEquals(2, pager.getAdapter().getCount());
        Map<String, Intent> opened = new HashMap<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            click(pager.getChildAt(i));
            Intent intent = shadowOf(app()).getNextStartedActivity();
            opened.put(intent.getComponent().getClassName(), intent);
        }
        assertTrue(opened.containsKey(MemberCenterActivity.class.getName()));
        Intent web = opened.get(WebViewActivity.class.getName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        assertEquals("内容详情", ((TextView) page.findViewById(R.id.include_title)).getText().toString());
        assertEquals("https://example.com/", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void videoCourseListsServerVideosAndBackReleasesThem() {
        signUp("13900000406");
        click(main().get(), R.id.tv_video_course);
        ActivityController<VideoGridActivity> controller =
                Robolectric.buildActivity(VideoGridActivity.class, started(VideoGridActivity.class)).setup();
        settle();
        RecyclerView list = controller.get().findViewById(R.id.recycle);
        // The server supplies three videos, and row 1's player holds the second video's URL.
        assertEquals(3, list.getAdapter().getItemCount());
        JzvdStd player = (JzvdStd) row(list, 1, R.id.jcVideo);
        assertEquals("https://example.com/video/2.mp4", player.jzDataSource.getCurrentUrl());
        click(player.startButton);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));   // play on mobile data
        assertEquals(player, Jzvd.CURRENT_JZVD);

        // Back followed by pause must finish the activity and clear the static Jzvd.CURRENT_JZVD.
        controller.get().onBackPressed();
        controller.pause();
        assertTrue(controller.get().isFinishing());
        assertNull(Jzvd.CURRENT_JZVD);
    }

    @Test
    public void searchIconBroadcastReachesReceiver() {
        signUp("13900000407");
        click(main().get(), R.id.tv_search);
        // Tapping tv_search must end in this toast.
        assertEquals("张三", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void createSavesWithCountersThenEditUpdates() {
        AppServer.Account a = signUp("13900000408");
        ActivityController<MainActivity> controller = main();
        click(controller.get(), R.id.tv_create);
        CreateWordActivity create = Robolectric.buildActivity(CreateWordActivity.class,
                started(CreateWordActivity.class)).setup().get();
        ((EditText) create.findViewById(R.id.et_title)).setText("新台词");
        ((EditText) create.findViewById(R.id.et_content)).setText("今天天气很好");
        // Each counter shows the length over its limit: 3 of 50 for the title and 6 of 500 for the
        // content.
        assertEquals("3/50", ((TextView) create.findViewById(R.id.tv_title_size)).getText().toString());
        assertEquals("6/500", ((TextView) create.findViewById(R.id.tv_content_size)).getText().toString());
        click(create, R.id.tv_commit);
        settle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(create.isFinishing());

        // Resuming reloads the list, so the saved script sits in row 1 below the header.
        controller.pause().resume();
        settle();
        click(row(controller.get(), 1, R.id.ll_item));
        CreateWordActivity edit = Robolectric.buildActivity(CreateWordActivity.class,
                started(CreateWordActivity.class)).setup().get();
        assertEquals("新台词", ((EditText) edit.findViewById(R.id.et_title)).getText().toString());
        assertEquals("6/500", ((TextView) edit.findViewById(R.id.tv_content_size)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_content)).setText("明天");
        click(edit, R.id.tv_commit);
        settle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        // The edit updated the account's single script in place instead of adding a second one.
        AppServer.Script s = server.scripts.stream().filter(x -> x.accountId == a.id).findFirst().get();
        assertEquals("新台词", s.title);
        assertEquals("明天", s.content);
        assertEquals(1, server.scripts.stream().filter(x -> x.accountId == a.id).count());
    }

    @Test
    public void createRefusesEmptyTitleEmptyContentAndSecondTap() {
        AppServer.Account a = signUp("13900000409");
        CreateWordActivity create = Robolectric.buildActivity(CreateWordActivity.class).setup().get();
        click(create, R.id.tv_commit);
        assertEquals("请填写标题", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.et_title)).setText("标题");
        click(create, R.id.tv_commit);
        assertEquals("请填写内容后保存", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.et_content)).setText("内容");
        String token = mmkv().decodeString("token");
        mmkv().encode("token", "expired");             // the server refuses the save: said, and the text stays
        click(create, R.id.tv_commit);
        settle();
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
        mmkv().encode("token", token);
        // Waits over a second after the refused save so the next tap is not taken as a repeat. Two
        // quick taps then show the repeat toast and save once.
        long refused = System.currentTimeMillis();
        waitFor(() -> System.currentTimeMillis() - refused > 1000);
        click(create, R.id.tv_commit);
        click(create, R.id.tv_commit);
        assertTrue(ShadowToast.showedToast("不要重复点击"));
        settle();
        assertTrue(create.isFinishing());
        // Despite the refused attempt and two taps, the account has exactly one script.
        assertEquals(1, server.scripts.stream().filter(x -> x.accountId == a.id).count());
    }
}
