/*
 * Generic response wrapper shared by the response classes. Each subclass fixes T to its own data
 * shape, which is either a single object or a list.
 */
package com.example.teleprompter.bean;

/**
 * 服务器应答的外层: code 为 200 时成功, msg 为提示, data 为内容
 */
public class BaseBean<T> {
    /**
     * Kept as an int so it can be compared directly against 200.
     */
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
