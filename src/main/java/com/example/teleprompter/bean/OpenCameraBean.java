/*
 * Sticky event with a single flag. A new instance is false, so the receiver opens the camera only
 * after setOpenCamera(true).
 */
package com.example.teleprompter.bean;

/**
 * 悬浮窗在后台时请主界面打开相机 (粘性事件)
 */
public class OpenCameraBean {
    private boolean openCamera;

    public boolean isOpenCamera() {
        return openCamera;
    }

    public void setOpenCamera(boolean openCamera) {
        this.openCamera = openCamera;
    }
}
