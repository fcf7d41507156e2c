// Stand-in for EasyHttp's BaseBodyRequest (com.zhouyou.http.request): the library is not served here.
// A request that carries a body; empty until upJson sets one.
package com.zhouyou.http.request;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public abstract class BaseBodyRequest<R extends BaseBodyRequest<R>> extends BaseRequest<R> {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    BaseBodyRequest(String url, String method) {
        super(url, method);
        body = RequestBody.create(null, new byte[0]);
    }

    @SuppressWarnings("unchecked")
    public R upJson(String json) {
        body = RequestBody.create(JSON, json);
        return (R) this;
    }
}
