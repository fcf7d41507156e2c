/*
 * Invite summary response holding a count of invitees and two money amounts.
 */
package com.example.teleprompter.bean;

/**
 * 邀请人总金额
 */
public class InviteAllBean extends BaseBean<InviteAllBean.DataBean> {
    public static class DataBean {
        private int inviteNum;
        /**
         * The amounts are doubles, so they can carry fractions; rounding them for display is left
         * to the caller.
         */
        private double totalReward;
        private double withdraw;

        public int getInviteNum() {
            return inviteNum;
        }

        public void setInviteNum(int inviteNum) {
            this.inviteNum = inviteNum;
        }

        public double getTotalReward() {
            return totalReward;
        }

        public void setTotalReward(double totalReward) {
            this.totalReward = totalReward;
        }

        public double getWithdraw() {
            return withdraw;
        }

        public void setWithdraw(double withdraw) {
            this.withdraw = withdraw;
        }
    }
}
