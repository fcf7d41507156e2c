/*
 * Membership query response. When data is present it holds the end time, the invite code and the
 * member type, all as strings.
 */
package com.example.teleprompter.bean;

/**
 * 会员信息: data 为 null 时不是会员
 */
public class QueryMemberBean extends BaseBean<QueryMemberBean.DataBean> {
    public static class DataBean {
        /**
         * endTime is kept as text, so comparing it with the current time means parsing it first.
         */
        private String endTime;
        private String inviteCode;
        private String memberType;

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public void setInviteCode(String inviteCode) {
            this.inviteCode = inviteCode;
        }

        public String getMemberType() {
            return memberType;
        }

        public void setMemberType(String memberType) {
            this.memberType = memberType;
        }
    }
}
