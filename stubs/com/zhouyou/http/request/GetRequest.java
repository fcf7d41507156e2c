// Stand-in for EasyHttp's GetRequest (com.zhouyou.http.request): the library is not served here.
package com.zhouyou.http.request;

public class GetRequest extends BaseRequest<GetRequest> {
    public GetRequest(String url) {
        super(url, "GET");
    }
}
