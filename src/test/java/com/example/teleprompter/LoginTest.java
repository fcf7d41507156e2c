/*
 * Tests sign-in with Robolectric against the in-process AppServer. The paths covered are SMS-code
 * login, its refusals, skipping the login screen when a login is stored, WeChat authorisation
 * through WXEntryActivity, and the privacy agreement page. The server's smsCodes map exposes each
 * issued code so the test can type it. Success shows as token and accountId saved in MMKV and
 * MainActivity opening next. loginScreen dismisses the agreement dialog that the login screen
 * shows on launch, so tests obtain the screen through it.
 */
package com.example.teleprompter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.example.teleprompter.activity.AgreementActivity;
import com.example.teleprompter.activity.LoginActivity;
import com.example.teleprompter.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import server.AppServer;

public class LoginTest extends AppTest {

    /** The login screen with its agreement dialog agreed to. */
    private ActivityController<LoginActivity> loginScreen() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        // The dialog shown on setup blocks the screen until its agree button is tapped.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree));
        return controller;
    }

    /** Sends the SMS code, types the code the server printed and taps login. */
    private void logIn(LoginActivity activity, String phone) {
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        click(activity, R.id.tv_send);
        // Waits for both the server's record of the code and the success toast, since the send is
        // asynchronous.
        waitFor(() -> server.smsCodes.containsKey(phone) && "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // After a send the button shows a countdown ending in "s".
        assertTrue(((TextView) activity.findViewById(R.id.tv_send)).getText().toString().endsWith("s"));
        ((EditText) activity.findViewById(R.id.et_code)).setText(server.smsCodes.get(phone));
        click(activity, R.id.tv_login);
        // A successful login finishes the screen, shows a toast and opens MainActivity.
        waitFor(activity::isFinishing);
        assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
        next(MainActivity.class);
    }

    @Test
    public void newPhoneIsBoundThenKnownPhoneLogsInAgain() {
        logIn(loginScreen().get(), "13900000001");
        AppServer.Account account = server.byPhone("13900000001");
        // The stored token must map on the server to the same account as the stored accountId.
        assertEquals(String.valueOf(account.id), mmkv().decodeString("accountId"));
        assertEquals(account, server.tokens.get(mmkv().decodeString("token")));

        // Clearing MMKV logs the user out, so the second login goes through the screen again.
        mmkv().clear();
        synchronized (server) {
            account.icon = null;                       // a profile without a picture logs in all the same
        }
        logIn(loginScreen().get(), "13900000001");
        assertEquals(String.valueOf(account.id), mmkv().decodeString("accountId"));
        // Logging in again with a known phone reuses its account, so only one account holds that
        // phone.
        assertEquals(1, server.accounts.values().stream().filter(a -> "13900000001".equals(a.phone)).count());
    }

    @Test
    public void loginIsRefusedWithoutPhoneCodeAgreementOrRightCode() {
        LoginActivity activity = loginScreen().get();
        // The box is ticked after dismissing the dialog, so this tap unticks it. The refusals then
        // follow the order phone, code, agreement.
        click(activity, R.id.image_sel);   // untick the agreement
        EditText phone = activity.findViewById(R.id.et_phone);
        EditText code = activity.findViewById(R.id.et_code);
        click(activity, R.id.tv_login);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("13900000002");
        click(activity, R.id.tv_login);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        code.setText("000000");
        click(activity, R.id.tv_login);
        assertEquals("请先勾选协议", ShadowToast.getTextOfLatestToast());

        click(activity, R.id.image_sel);
        click(activity, R.id.tv_send);
        waitFor(() -> server.smsCodes.containsKey("13900000002"));
        // Picks whichever of two codes differs from the one issued, so the code is always wrong.
        code.setText(server.smsCodes.get("13900000002").equals("000000") ? "111111" : "000000");
        click(activity, R.id.tv_login);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(mmkv().decodeString("token"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void storedLoginSkipsTheLoginScreen() {
        // The values are arbitrary: having both keys stored is enough for the screen to finish at
        // once.
        mmkv().encode("token", "t");
        mmkv().encode("accountId", "1");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        next(MainActivity.class);
    }

    /** WXEntryActivity as WeChat calls it back with a sign-in code, then the login screen resumes. */
    private void weChatAnswers(String code) {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        // errCode 0 is the success case, and the entry screen stores the WeChat result under
        // "wechat" before closing.
        resp.errCode = 0;
        resp.code = code;
        entry.onResp(resp);
        waitFor(entry::isFinishing);
        assertNotNull(mmkv().decodeString("wechat"));
    }

    @Test
    public void weChatLoginAsksUnboundUserToBindPhoneThenLogsInBoundUser() {
        WXEntryActivity refused = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp empty = new SendAuth.Resp();
        // An empty code is refused with a toast, and the entry page closes.
        empty.code = "";                               // the server refuses the code: said, and the page closes
        refused.onResp(empty);
        waitFor(refused::isFinishing);
        assertEquals("微信授权失败", ShadowToast.getTextOfLatestToast());

        List<BaseReq> sent = recordWeChat();
        // Pre-registering the second phone makes the loop cover both a new account and an existing
        // one.
        signUp("13900000004");   // registered by SMS before its WeChat sign-in
        for (String phone : new String[]{"13900000003", "13900000004"}) {
            String code = "wx-" + phone;
            mmkv().clear();
            ActivityController<LoginActivity> login = loginScreen();
            click(login.get(), R.id.ll_wechat);
            // Tapping the WeChat button sends an auth request with the userinfo scope.
            assertEquals("snsapi_userinfo", ((SendAuth.Req) sent.get(sent.size() - 1)).scope);
            weChatAnswers(code);
            // Resuming lets the login screen read the stored WeChat result; for a user without a
            // bound phone, it asks for one.
            login.pause().resume();
            assertEquals("微信登陆成功，请绑定手机号", ShadowToast.getTextOfLatestToast());
            logIn(login.get(), phone);
            // Binding by phone records the open id that the server derives from the code.
            assertEquals("wx-open-" + code, server.byPhone(phone).wxOpenId);

            mmkv().clear();
            ActivityController<LoginActivity> again = loginScreen();
            // A second sign-in with the same code finds the bound account, so the login screen
            // finishes at once and opens MainActivity.
            weChatAnswers(code);
            again.pause().resume();
            waitFor(again.get()::isFinishing);
            assertEquals(String.valueOf(server.byPhone(phone).id), mmkv().decodeString("accountId"));
            next(MainActivity.class);
        }
    }

    @Test
    public void agreementPageShowsItsTypesTitleAndContent() {
        LoginActivity activity = loginScreen().get();
        // This link opens the privacy agreement page.
        click(activity, R.id.tv_ysxy);
        AgreementActivity page = next(AgreementActivity.class);
        assertEquals("隐私协议", ((TextView) page.findViewById(R.id.include_title)).getText().toString());
        ShadowWebView webView = shadowOf((WebView) page.findViewById(R.id.webview));
        // The page loads its content asynchronously with loadDataWithBaseURL, so the test waits
        // for the first load before checking the text.
        waitFor(() -> webView.getLastLoadDataWithBaseURL() != null);
        assertTrue(webView.getLastLoadDataWithBaseURL().data.contains("手机号和微信资料"));
    }
}
