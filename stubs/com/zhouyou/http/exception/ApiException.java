// Stand-in for EasyHttp's ApiException (com.zhouyou.http.exception): the library is not served here.
// Carries why a request failed (network error or a non-2xx status).
package com.zhouyou.http.exception;

public class ApiException extends Exception {
    public ApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
