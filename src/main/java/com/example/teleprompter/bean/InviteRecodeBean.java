/*
 * One item class serves two record lists. Invite records use invitedNick and money, and withdrawal
 * records use nickName, amt and arrival. The createTime and icon fields sit beside both kinds.
 */
package com.example.teleprompter.bean;

import java.util.List;

/**
 * 邀请记录 (invitedNick, money) 与提现记录 (nickName, amt, arrival)
 */
public class InviteRecodeBean extends BaseBean<List<InviteRecodeBean.DataBean>> {
    public static class DataBean {
        /**
         * createTime is kept as a string for both record kinds.
         */
        private String createTime;
        private String invitedNick;
        /**
         * money and amt are doubles that hold the amounts for the two record kinds.
         */
        private double money;
        private String icon;
        private String nickName;
        private double amt;
        /**
         * arrival is text, not a number or a flag.
         */
        private String arrival;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getInvitedNick() {
            return invitedNick;
        }

        public void setInvitedNick(String invitedNick) {
            this.invitedNick = invitedNick;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public double getAmt() {
            return amt;
        }

        public void setAmt(double amt) {
            this.amt = amt;
        }

        public String getArrival() {
            return arrival;
        }

        public void setArrival(String arrival) {
            this.arrival = arrival;
        }
    }
}
