/*
 * Profile response whose data holds the user's numeric id, nickname and icon string.
 */
package com.example.teleprompter.bean;

/**
 * 个人资料
 */
public class PersonMsgBean extends BaseBean<PersonMsgBean.DataBean> {
    public static class DataBean {
        private int id;
        /**
         * This field is spelled nickname in lowercase, unlike nickName in CodeSaveBean and
         * InviteRecodeBean, so a parser that maps by name expects a different key here.
         */
        private String nickname;
        private String icon;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
