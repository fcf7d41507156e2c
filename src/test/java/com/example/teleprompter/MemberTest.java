/*
 * Drives the membership screens end to end against the test server held in `server`. The mine
 * tab's banner opens the member center, which lists the plan prices and turns a chosen plan into a
 * server order and a WeChat pay request. It shows the paid membership only after the order's
 * paidAt is set and the screen is paused and resumed. The WeChat pay entry screen is checked for
 * its three result toasts, and the invite-code screen for an empty code, an unknown code and a
 * valid one. The static helpers are reused by MineTest, which imports text and row and calls
 * mineTab.
 */
package com.example.teleprompter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.teleprompter.activity.InviteCodeActivity;
import com.example.teleprompter.activity.MemberCenterActivity;
import com.example.teleprompter.fragment.MineFragment;
import com.example.teleprompter.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;

public class MemberTest extends AppTest {

    /**
     * Looks up from the decor view so the whole window is searched, then reads the label through
     * the View overload below.
     */
    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        // The cast expects a TextView or a subclass such as EditText; another view type throws
        // ClassCastException, and an id that is not under root gives null and then a
        // NullPointerException on getText.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static int background(Activity activity, int id) {
        // Compares backgrounds by the drawable resource id they were created from, read through
        // Robolectric's shadow; for example, a selected plan reads
        // R.drawable.shape_center_item_sel.
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /** Like next(...), but keeps the controller to pause and resume the screen. */
    static <T extends Activity> ActivityController<T> nextController(Class<T> expected) {
        // getNextStartedActivity removes the oldest recorded start and returns it, so each call
        // consumes one start; if nothing was started it returns null, and the next line then
        // fails.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // Building from the captured intent keeps its extras, and setup() runs the
        // create-to-resume steps, so the caller can later pause() and resume() this same instance.
        return Robolectric.buildActivity(expected, intent).setup();
    }

    /** The main screen's mine tab (its own views: the home tab has ids of the same names), answers arrived. */
    static View mineTab(MainActivity main) {
        click(main, R.id.tv_mine);
        // findFirst().get() throws NoSuchElementException if no MineFragment is attached after the
        // tap.
        View mine = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get().getView();
        // The id label is empty until the profile answer fills it, so a non-empty id shows the tab
        // is ready to read.
        waitFor(() -> !text(mine, R.id.tv_id).isEmpty());
        return mine;
    }

    static View mineTab() {
        // The MainActivity reference is not kept; callers that need it take it from the returned
        // view's context, as MineTest does.
        return mineTab(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    /** Taps the row of a list at the given adapter position. */
    static void row(View list, int position, int id) {
        RecyclerView recycler = (RecyclerView) list;
        // Scrolling first lets a far position get a bound holder; findViewHolderForAdapterPosition
        // gives null for rows not laid out, which is why the wait follows.
        recycler.scrollToPosition(position);
        waitFor(() -> recycler.findViewHolderForAdapterPosition(position) != null);
        // The holder is looked up again because the lambda's result isn't kept; id picks the
        // clickable child inside the row, such as R.id.ll_item.
        click(recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(id));
    }

    @Test
    public void memberCenterOrdersAndAsksWeChatToPayThenShowsThePaidMembership() {
        AppServer.Account account = signUp("13960000001");
        // sent fills with the WeChat requests the app issues; the pay step below waits for its
        // size to reach 1.
        List<BaseReq> sent = recordWeChat();
        click(mineTab().findViewById(R.id.image_banner));
        ActivityController<MemberCenterActivity> controller = nextController(MemberCenterActivity.class);
        MemberCenterActivity center = controller.get();
        // The wait covers both a price label and the id label, because the assertions below read
        // both.
        waitFor(() -> !text(center, R.id.tv_price_three).isEmpty() && !text(center, R.id.tv_id).isEmpty());
        // The month plan's price is read from tv_one_price and the year plan's from
        // tv_price_three; the ids do not follow one pattern, so they are used as they stand.
        assertEquals("月度会员 29.9 原价￥59.9", text(center, R.id.tv_mouth_one) + " " + text(center, R.id.tv_one_price)
                + " " + text(center, R.id.tv_originalPrice_one));
        assertEquals("年度会员 199.0 原价￥399.0", text(center, R.id.tv_mouth_three) + " " + text(center, R.id.tv_price_three)
                + " " + text(center, R.id.tv_originalPrice_three));
        // The original-price label must carry the strike-through paint flag; the check tests that
        // single bit.
        assertTrue((((TextView) center.findViewById(R.id.tv_originalPrice_two)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("ID: " + account.id, text(center, R.id.tv_id));
        assertEquals("普通用户", text(center, R.id.tv_if_member));
        // For an ordinary user the invite code label is gone; it becomes visible only once the
        // membership is paid, as checked at the end.
        assertEquals(View.GONE, center.findViewById(R.id.tv_invite_code).getVisibility());

        // Choosing ll_three gives it the selected background and resets ll_one to the unselected
        // one.
        click(center, R.id.ll_three);
        assertEquals(R.drawable.shape_center_item_sel, background(center, R.id.ll_three));
        assertEquals(R.drawable.shape_center_item_unsel, background(center, R.id.ll_one));
        click(center, R.id.tv_kaitong);
        waitFor(() -> sent.size() == 1);
        AppServer.Order order = server.orders.values().stream().filter(o -> o.accountId == account.id).findFirst().get();
        // The year plan reaches the server as member type "4".
        assertEquals("4", order.memberType);
        PayReq pay = (PayReq) sent.get(0);
        // The pay request carries "wx" plus the order number as its prepayId, and the fixed
        // packageValue Sign=WXPay.
        assertEquals("wx" + order.orderNo, pay.prepayId);
        assertEquals("Sign=WXPay", pay.packageValue);

        // WeChat never answers: billing stays unpaid and so does the member state
        assertNull(order.paidAt);
        assertTrue(server.paidOrders(account).isEmpty());
        assertEquals("普通用户", text(center, R.id.tv_if_member));

        // As in MineTest, server state is written while holding the server's monitor.
        synchronized (server) {
            order.paidAt = new Date();   // test only: the order is paid
        }
        // The pause and resume round trip makes the screen read the member state again; the label
        // then changes to the year plan's name.
        controller.pause().resume();
        waitFor(() -> text(center, R.id.tv_if_member).equals("年度会员"));
        assertEquals("邀请码：" + account.inviteCode, text(center, R.id.tv_invite_code));
        assertEquals(View.VISIBLE, center.findViewById(R.id.tv_invite_code).getVisibility());
    }

    @Test
    public void payResultShowsSuccessFailureAndCancel() {
        // toasts[i] pairs with codes[i], which are the WeChat result codes: 0 success, -1 failure,
        // -2 user cancel.
        String[] toasts = {"支付成功", "支付失败", "取消支付"};
        int[] codes = {0, -1, -2};
        for (int i = 0; i < 3; i++) {
            // A new entry screen is built for each code, because each one finishes after handling
            // its answer.
            WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
            PayResp resp = new PayResp();
            resp.errCode = codes[i];
            // onResp is called directly with a PayResp whose only set field is errCode.
            entry.onResp(resp);
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            assertTrue(entry.isFinishing());
        }
    }

    @Test
    public void inviteCodeRefusesEmptyAndWrongCodesAndTakesARightOne() {
        AppServer.Account inviter = signUp("13960000002");
        AppServer.Account invitee = signUp("13960000003");
        click(mineTab().findViewById(R.id.image_banner));
        MemberCenterActivity center = next(MemberCenterActivity.class);
        click(center, R.id.tv_invite);
        InviteCodeActivity screen = next(InviteCodeActivity.class);
        // An empty field is refused with no wait before the toast check, unlike the unknown code
        // below, whose toast needs the server's answer.
        click(screen, R.id.tv_commit);
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        EditText code = screen.findViewById(R.id.et_code);
        code.setText("000000");
        click(screen, R.id.tv_commit);
        waitFor(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
        // An unknown code keeps the screen open; only an accepted code finishes it.
        assertFalse(screen.isFinishing());
        code.setText(inviter.inviteCode);
        click(screen, R.id.tv_commit);
        waitFor(screen::isFinishing);
        assertEquals("验证成功", ShadowToast.getTextOfLatestToast());
        // Acceptance is checked on the server: the invitee's account now names the inviter.
        assertEquals(inviter, invitee.inviter);
    }
}
