/*
 * Video list response whose data is a list of items, each holding one videoUrl string.
 */
package com.example.teleprompter.bean;

import java.util.List;

/**
 * 视频列表
 */
public class VideoListBean extends BaseBean<List<VideoListBean.DataBean>> {
    public static class DataBean {
        private String videoUrl;

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }
}
