/*
 * Response for checking a verification code. Its data carries a style flag plus sign and accountId
 * strings.
 */
package com.example.teleprompter.bean;

/**
 * 校验验证码 / 绑定手机号: style 为 true 时需绑定手机号
 */
public class CheckCodeBean extends BaseBean<CheckCodeBean.DataBean> {
    public static class DataBean {
        /**
         * A new DataBean starts with style set to false, which is the case where no phone binding
         * is needed.
         */
        private boolean style;
        private String sign;
        private String accountId;

        public boolean isStyle() {
            return style;
        }

        public void setStyle(boolean style) {
            this.style = style;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }
    }
}
