// Stand-in for EasyHttp's PostRequest (com.zhouyou.http.request): the library is not served here.
package com.zhouyou.http.request;

public class PostRequest extends BaseBodyRequest<PostRequest> {
    public PostRequest(String url) {
        super(url, "POST");
    }
}
