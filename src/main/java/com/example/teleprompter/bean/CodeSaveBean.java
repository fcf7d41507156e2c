/*
 * Response for WeChat authentication. Its data bundles the login token, the account identifier,
 * the WeChat open and union IDs, and profile fields: nickname, icon and gender.
 */
package com.example.teleprompter.bean;

/**
 * 微信认证: flag 为 true 时微信未绑定手机号
 */
public class CodeSaveBean extends BaseBean<CodeSaveBean.DataBean> {
    public static class DataBean {
        private boolean flag;
        /**
         * token and accountId are plain strings, and nothing in this class checks or changes them.
         */
        private String token;
        private String accountId;
        /**
         * wxOpenId and wxUnionId are kept as two separate fields, each holding its own WeChat
         * identifier.
         */
        private String wxOpenId;
        private String wxUnionId;
        private String nickName;
        private String icon;
        /**
         * Gender is stored as an int code, and a new DataBean holds 0.
         */
        private int gender;

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public String getWxOpenId() {
            return wxOpenId;
        }

        public void setWxOpenId(String wxOpenId) {
            this.wxOpenId = wxOpenId;
        }

        public String getWxUnionId() {
            return wxUnionId;
        }

        public void setWxUnionId(String wxUnionId) {
            this.wxUnionId = wxUnionId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }
    }
}
