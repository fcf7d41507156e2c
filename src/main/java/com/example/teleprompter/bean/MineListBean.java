/*
 * Immutable menu item for the mine page, holding a title string and an int image resource id, both
 * set only in the constructor.
 */
package com.example.teleprompter.bean;

/**
 * 我的页面菜单项: 标题和图标资源
 */
public class MineListBean {
    private String title;
    private int image;

    public String getTitle() {
        return title;
    }

    public int getImage() {
        return image;
    }

    public MineListBean(String title, int image) {
        this.title = title;
        this.image = image;
    }
}
