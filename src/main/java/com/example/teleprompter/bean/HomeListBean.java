/*
 * Script list response. Its data is a list of items, each with a numeric id, a title, content and
 * a creation time from the server, plus a local selection flag.
 */
package com.example.teleprompter.bean;

import java.util.List;

/**
 * 话术列表; sel 只在本地标记当前台词
 */
public class HomeListBean extends BaseBean<List<HomeListBean.DataBean>> {
    public static class DataBean {
        private int id;
        private String title;
        private String content;
        /**
         * The creation time stays a string and is not parsed here.
         */
        private String createTime;
        /**
         * sel starts false on every item. Code that marks the current script has to clear the flag
         * on the other items itself.
         */
        private boolean sel;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public boolean isSel() {
            return sel;
        }

        public void setSel(boolean sel) {
            this.sel = sel;
        }
    }
}
