/*
 * Carries only the settings that changed, because every field starts at its no-change value. A
 * receiver should apply a field only when it differs from that starting value.
 */
package com.example.teleprompter.bean;

/**
 * 设置面板发给悬浮窗的粘性事件: 每个 int 为 -1 表示不变, changeContent 为 "" 表示不换台词
 */
public class MessageEvent {
    private int tvSize = -1;
    private int tvcrl = -1;
    /**
     * Unlike the int fields, stopAuto has no separate no-change value; a new event reads it as
     * false.
     */
    private boolean stopAuto;
    private int bgTran = -1;
    private int speed = -1;
    private int isRead = -1;
    private String changeContent = "";

    public int getTvSize() {
        return tvSize;
    }

    public void setTvSize(int tvSize) {
        this.tvSize = tvSize;
    }

    public int getTvcrl() {
        return tvcrl;
    }

    public void setTvcrl(int tvcrl) {
        this.tvcrl = tvcrl;
    }

    public boolean isStopAuto() {
        return stopAuto;
    }

    public void setStopAuto(boolean stopAuto) {
        this.stopAuto = stopAuto;
    }

    public int getBgTran() {
        return bgTran;
    }

    public void setBgTran(int bgTran) {
        this.bgTran = bgTran;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public String getChangeContent() {
        return changeContent;
    }

    public void setChangeContent(String changeContent) {
        this.changeContent = changeContent;
    }
}
