// Stand-in for EasyHttp's BaseRequest (com.zhouyou.http.request): the library is not served here.
// Builds an OkHttp request, sends it asynchronously and answers on the main thread.
package com.zhouyou.http.request;

import android.os.Handler;
import android.os.Looper;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class BaseRequest<R extends BaseRequest<R>> {
    private final String url;
    private final String method;
    private final Headers.Builder headers = new Headers.Builder();
    protected RequestBody body;

    BaseRequest(String url, String method) {
        this.url = url;
        this.method = method;
    }

    // 值为 null 时不加该请求头 (token 可能还没有)
    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        if (value != null) {
            headers.add(key, value);
        }
        return (R) this;
    }

    // 应用只用 T = String: 回调拿到响应体文本
    @SuppressWarnings("unchecked")
    public <T> void execute(CallBack<T> callBack) {
        // The library's execute returns a Disposable that can cancel the call. This one returns
        // nothing, so a request, once enqueued, always ends in onSuccess or onError.
        Request request = new Request.Builder().url(url).headers(headers.build()).method(method, body).build();
        EasyHttp.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onMain(() -> callBack.onError(new ApiException(String.valueOf(e.getMessage()), e)));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody responseBody = response.body()) {
                    String text = responseBody == null ? "" : responseBody.string();
                    if (response.isSuccessful()) {
                        onMain(() -> callBack.onSuccess((T) text));
                    } else {
                        String msg = "HTTP " + response.code() + " " + response.message();
                        onMain(() -> callBack.onError(new ApiException(msg, null)));
                    }
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        });
    }

    private static void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
