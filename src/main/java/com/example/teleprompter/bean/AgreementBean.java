/*
 * Response whose data holds a single content string, read through getContent after parsing.
 */
package com.example.teleprompter.bean;

/**
 * ts-protocol/info 协议内容
 */
public class AgreementBean extends BaseBean<AgreementBean.DataBean> {
    public static class DataBean {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
