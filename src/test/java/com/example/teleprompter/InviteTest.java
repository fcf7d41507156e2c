/*
 * Drives the invite-reward screens with Robolectric against an in-process AppServer. Each test
 * first seeds an inviter and linked invitees through inviter(). It then clicks through the
 * screens, using the inherited waitFor to wait out asynchronous server replies. Assertions check
 * on-screen text, toasts, WeChat requests captured by recordWeChat, and the withdrawal records on
 * the server. A screen opened by a click or an ARouter route is fetched with next.
 */
package com.example.teleprompter;

import static com.example.teleprompter.MemberTest.background;
import static com.example.teleprompter.MemberTest.nextController;
import static com.example.teleprompter.MemberTest.row;
import static com.example.teleprompter.MemberTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.teleprompter.activity.AgreementActivity;
import com.example.teleprompter.activity.AlipayReflectActivity;
import com.example.teleprompter.activity.InviteAwardActivity;
import com.example.teleprompter.activity.InviteRecodeActivity;
import com.example.teleprompter.activity.WechatReflectActivity;
import com.example.teleprompter.adapter.ViewPagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;

import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.AppServer;

public class InviteTest extends AppTest {

    /** Signs the inviter in, with the given invitees (each paid one month if paid is set). */
    private static AppServer.Account inviter(String phone, boolean paid, String... invitees) {
        // Each invitee gets its own account, and its inviter link and invite time are written
        // straight onto the server record.
        AppServer.Account inviter = signUp(phone);
        for (String p : invitees) {
            AppServer.Account invitee = signUp(p);
            // The invite fields are written while holding the server's monitor, the same lock the
            // tests take for every other direct write to server data.
            synchronized (server) {
                invitee.inviter = inviter;
                invitee.invitedAt = new Date();
            }
            if (paid) makeMember(invitee);
            // Clearing paid after the first pass means only the first invitee is made a member.
            // With two invitees that gives two invite rows but one reward row, as
            // inviteRecordsListAllInviteesThenOnlyThoseThatEarned expects.
            paid = false;
        }
        // Signing up the inviter's phone again, after the invitees, returns the inviter's account
        // once more and, per the doc comment, signs the inviter back in.
        return signUp(phone);
    }

    @Test
    public void inviteAwardShowsTotalsAndGuideAndLetsAMemberShareTheCode() {
        AppServer.Account account = inviter("13970000001", true, "13970000002");
        List<BaseReq> sent = recordWeChat();
        // Row 0 of the Mine tab's list is the entry that opens InviteAwardActivity.
        row(MemberTest.mineTab().findViewById(R.id.recycle), 0, R.id.ll_item);
        ActivityController<InviteAwardActivity> controller = nextController(InviteAwardActivity.class);
        InviteAwardActivity award = controller.get();
        // Waits for both the guide text and a non-zero total, because they arrive from separate
        // server replies.
        waitFor(() -> !text(award, R.id.tv_invite_gl).isEmpty() && !text(award, R.id.tv_totalReward).equals("0"));
        // One paid invitee gives an invite count of 1 and a total of 5.98. The withdrawable amount
        // is also 5.98 because nothing has been withdrawn yet.
        assertEquals("1 5.98 5.98", text(award, R.id.tv_inviteNum) + " " + text(award, R.id.tv_totalReward)
                + " " + text(award, R.id.tv_withdraw));
        assertTrue(text(award, R.id.tv_invite_gl).contains("分享您的邀请码"));
        // The inviter is not yet a member, so sharing is refused with a toast and neither share
        // button sends a WeChat request.
        click(award, R.id.tv_wechat_friend);
        assertEquals("开通会员后才有专属邀请码", ShadowToast.getTextOfLatestToast());
        click(award, R.id.tv_wechat_circle);
        assertTrue(sent.isEmpty());

        makeMember(account);
        // Pausing and resuming makes the screen reload, so it picks up the new membership and
        // shows the invite code.
        controller.pause().resume();
        waitFor(() -> text(award, R.id.tv_code).equals("邀请码：" + account.inviteCode));
        click(award, R.id.tv_copy);
        ClipboardManager clipboard = (ClipboardManager) award.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(account.inviteCode, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(award, R.id.tv_wechat_friend);
        click(award, R.id.tv_wechat_circle);
        assertEquals(2, sent.size());
        // The friend share was clicked first, then the circle share, so request index i carries
        // scene i.
        for (int scene = 0; scene < 2; scene++) {
            SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(scene);
            assertEquals(scene, req.scene);
            assertTrue(((WXTextObject) req.message.mediaObject).text.contains(account.inviteCode));
        }

        click(award, R.id.include_tv_right);
        // The title bar's right button opens the agreement page with type 7.
        assertEquals(7, next(AgreementActivity.class).getIntent().getIntExtra("agreementType", -1));
        click(award, R.id.tv_invite_recode);
        next(InviteRecodeActivity.class);
        click(award, R.id.tv_reflect);
        // The withdrawal screen opens with the 5.98 balance shown on the award screen.
        assertEquals("邀请奖励可提现金额 ¥5.98", text(next(WechatReflectActivity.class), R.id.tv_amount));
    }

    @Test
    public void inviteRecordsListAllInviteesThenOnlyThoseThatEarned() {
        // Both invitees are linked, but only the first has paid.
        inviter("13970000011", true, "13970000012", "13970000013");
        InviteRecodeActivity records = Robolectric.buildActivity(InviteRecodeActivity.class).setup().get();
        TabLayout tabs = records.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("奖励记录", tabs.getTabAt(1).getText().toString());
        ViewPagerAdapter pages = (ViewPagerAdapter) ((ViewPager) records.findViewById(R.id.viewpager)).getAdapter();
        // The fragments are taken from the pager adapter so both pages' views can be checked, not
        // just the visible one.
        View invites = pages.getItem(0).getView();
        View rewards = pages.getItem(1).getView();
        RecyclerView rewardList = rewards.findViewById(R.id.recycle);
        waitFor(() -> ((RecyclerView) invites.findViewById(R.id.recycle)).getAdapter().getItemCount() == 2
                && rewardList.getAdapter().getItemCount() == 1);
        // The reward list only lays out its rows once its tab is shown, so the tab is selected
        // before asking for a view holder.
        tabs.getTabAt(1).select();
        waitFor(() -> rewardList.findViewHolderForAdapterPosition(0) != null);
        View item = rewardList.findViewHolderForAdapterPosition(0).itemView;
        // The name column shows the paying invitee's account id.
        assertEquals(String.valueOf(server.byPhone("13970000012").id), text(item, R.id.tv_name));
        assertEquals("+5.98元", text(item, R.id.tv_price));
    }

    @Test
    public void weChatWithdrawalWithinTheBalanceIsListedAndOverItRefused() {
        AppServer.Account account = inviter("13970000021", true, "13970000022");
        synchronized (server) {
            // The paid invitee's order is looked up by the key "test-" plus its account id. Its
            // price is raised to 269.1.
            server.orders.get("test-" + server.byPhone("13970000022").id).price = 269.1;
        }
        // The route's total extra sets the starting balance to 53.82.
        ARouter.getInstance().build("/app/rewardsReflectActivity").withDouble("total", 53.82).navigation(RuntimeEnvironment.getApplication());
        WechatReflectActivity screen = next(WechatReflectActivity.class);
        // The thirty tile is selected by default.
        assertEquals(R.drawable.shape_rewards_sel, background(screen, R.id.tv_thirty));
        // 100 exceeds the 53.82 balance, so the commit is refused.
        click(screen, R.id.tv_hundred);
        assertEquals(R.drawable.shape_rewards_sel, background(screen, R.id.tv_hundred));
        assertEquals(R.drawable.shape_rewards_unsel, background(screen, R.id.tv_thirty));
        click(screen, R.id.ll_commit);
        waitFor(() -> "可提现金额不足".equals(ShadowToast.getTextOfLatestToast()));

        // 50 fits the balance, leaving 53.82 - 50 = 3.82 on screen.
        click(screen, R.id.tv_fifty);
        click(screen, R.id.ll_commit);
        waitFor(() -> "提现成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("邀请奖励可提现金额 ¥3.82", text(screen, R.id.tv_amount));
        // Type 0 marks a WeChat withdrawal, and exactly one such record of 50 must exist.
        assertEquals(1, server.withdrawals.stream().filter(w -> w.accountId == account.id && w.amt == 50 && w.type == 0).count());
        RecyclerView list = screen.findViewById(R.id.recycle);
        // The record button toggles the list: the first tap shows it with the pending entry, and
        // the second tap hides it.
        click(screen, R.id.ll_record);
        assertEquals(View.VISIBLE, list.getVisibility());
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("50.0(审批中)", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_price));
        click(screen, R.id.ll_record);
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void alipayWithdrawalFromTheWithdrawalScreenRefusesEmptyFieldsAndLowersTheTotal() {
        AppServer.Account account = inviter("13970000031", true, "13970000032");
        ARouter.getInstance().build("/app/rewardsReflectActivity").withDouble("total", 5.98).navigation(RuntimeEnvironment.getApplication());
        WechatReflectActivity withdrawal = next(WechatReflectActivity.class);
        // After the thirty tile and Alipay are chosen, the form is launched for a result with
        // money 1. The balance later drops by exactly that: 5.98 - 1 = 4.98.
        click(withdrawal, R.id.tv_thirty);
        click(withdrawal, R.id.tv_alipay);
        ShadowActivity.IntentForResult request = shadowOf(withdrawal).getNextStartedActivityForResult();
        assertEquals(AlipayReflectActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(1, request.intent.getDoubleExtra("money", -1), 0);
        // Robolectric does not start the launched activity, so it is built here from the captured
        // intent.
        AlipayReflectActivity screen = Robolectric.buildActivity(AlipayReflectActivity.class, request.intent).setup().get();
        String[] refusals = {"请输入支付宝账号", "请输入姓名", "请输入手机号"};
        int[] fields = {R.id.et_account, R.id.et_name, R.id.et_phone};
        // Each commit is refused for the first empty field, in the order account, name, phone.
        // That field is then filled: the name gets 张三, and the account and phone get the phone
        // number.
        for (int i = 0; i < 3; i++) {
            click(screen, R.id.tv_commit);
            assertEquals(refusals[i], ShadowToast.getTextOfLatestToast());
            ((EditText) screen.findViewById(fields[i])).setText(i == 1 ? "张三" : "13970000031");
        }
        click(screen, R.id.tv_commit);
        waitFor(screen::isFinishing);
        // A successful submit finishes the form with result code 200.
        assertEquals(200, shadowOf(screen).getResultCode());
        assertEquals(1, server.withdrawals.stream().filter(w -> w.accountId == account.id && w.amt == 1 && w.type == 1
                && "张三".equals(w.realName)).count());

        // The form's result is handed back to the withdrawal screen by hand, and this is what
        // makes that screen lower its balance.
        shadowOf(withdrawal).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        assertEquals("邀请奖励可提现金额 ¥4.98", text(withdrawal, R.id.tv_amount));
        RecyclerView list = withdrawal.findViewById(R.id.recycle);
        click(withdrawal, R.id.ll_record);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("1.0(审批中)", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_price));
    }
}
