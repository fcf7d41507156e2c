/*
 * One aspect-ratio choice with a fixed title and subtitle and a mutable selected flag that starts
 * false.
 */
package com.example.teleprompter.bean;

/**
 * 拍摄比例选项
 */
public class ShootViewBean {
    private String title;
    private String subTitle;
    private boolean ifSel;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public boolean isIfSel() {
        return ifSel;
    }

    /**
     * ifSel is the only field with a setter, so a list can move the selection without rebuilding
     * its items.
     */
    public void setIfSel(boolean ifSel) {
        this.ifSel = ifSel;
    }

    public ShootViewBean(String title, String subTitle) {
        this.title = title;
        this.subTitle = subTitle;
    }
}
