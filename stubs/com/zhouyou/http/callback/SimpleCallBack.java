// Stand-in for EasyHttp's SimpleCallBack (com.zhouyou.http.callback): the library is not served here.
package com.zhouyou.http.callback;

public abstract class SimpleCallBack<T> extends CallBack<T> {
}
