/*
 * Banner list response whose data is a list of items. Each item has mapUrl and url strings and an
 * int type.
 */
package com.example.teleprompter.bean;

import java.util.List;

/**
 * 轮播: type 0 网页, 1 会员中心
 */
public class HomeBannerBean extends BaseBean<List<HomeBannerBean.DataBean>> {
    public static class DataBean {
        private String mapUrl;
        private String url;
        /**
         * type is an int and reads 0 in a newly created item.
         */
        private int type;

        public String getMapUrl() {
            return mapUrl;
        }

        public void setMapUrl(String mapUrl) {
            this.mapUrl = mapUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
