/*
 * Immutable pair of title and content strings for one benefit row, set only through the
 * constructor.
 */
package com.example.teleprompter.bean;

/**
 * 会员中心的权益条目
 */
public class MemberCenterListBean {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public MemberCenterListBean(String title, String content) {
        this.title = title;
        this.content = content;
    }
}
