package com.example.teleprompter.bean;

/**
 * 只带 code、msg 和一个字符串 data 的应答
 */
public class LoginBean extends BaseBean<String> {
}
