package com.example.teleprompter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.teleprompter.base.AppUrl;
import com.example.teleprompter.base.BaseApplication;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.AppServer;

/**
 * Runs the app under Robolectric against the server replacement, started in-process once per sandbox
 * before any app class reads its address.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final AppServer server = AppServer.start(0);

    static {
        System.setProperty("teleprompter.baseurl", server.baseUrl());
        // each sandbox loads AppUrl anew: let it read this sandbox's server before another one starts
        AppUrl.BASEURL.length();
    }

    /** Robolectric never destroys a test's activities: each test gets a bus free of their subscriptions and events. */
    @Before
    public void freshEventBus() throws ReflectiveOperationException {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Runs the main looper until the condition holds (HTTP answers arrive on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("condition not reached");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Taps a view; idling lets ButterKnife's debounce take the next tap. */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** The next activity the app started, created and resumed as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Class<T> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Puts a WeChat API in place that records what the app sends; like WeChat absent, it answers false. */
    protected static List<BaseReq> recordWeChat() {
        List<BaseReq> sent = new ArrayList<>();
        BaseApplication.api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) sent.add((BaseReq) args[0]);
                    return method.getReturnType() == boolean.class ? false : null;
                });
        return sent;
    }

    /** Signs a phone up (or in) through the server, and stores the login as the app does. */
    protected static AppServer.Account signUp(String phone) {
        call("user/message-login/sendMessage/" + phone, null);
        JSONObject data = call("user/message-login/checkCode/" + phone + "/" + server.smsCodes.get(phone), "{}");
        if (data.getBooleanValue("style")) data = call("user/binding/save", "{\"phone\":\"" + phone + "\"}");
        mmkv().encode("token", data.getString("sign"));
        mmkv().encode("accountId", data.getString("accountId"));
        return server.byPhone(phone);
    }

    private static JSONObject call(String path, String json) {
        Request request = new Request.Builder().url(server.baseUrl() + path)
                .post(RequestBody.create(MediaType.get("application/json"), json == null ? "" : json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JSON.parseObject(response.body().string()).getJSONObject("data");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Test-only: a paid month order, the one way an account becomes a member. */
    protected static AppServer.Order makeMember(AppServer.Account account) {
        AppServer.Order order = new AppServer.Order();
        order.orderNo = "test-" + account.id;
        order.accountId = account.id;
        order.memberType = "2";
        order.price = 29.9;
        order.days = 30;
        order.paidAt = new Date();
        synchronized (server) {
            server.orders.put(order.orderNo, order);
        }
        return order;
    }

    protected static MMKV mmkv() {
        return MMKV.defaultMMKV();
    }
}
