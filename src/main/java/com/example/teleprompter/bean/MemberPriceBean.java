/*
 * Membership price list response. Each item has a type string, a right name, the current price and
 * the original price.
 */
package com.example.teleprompter.bean;

import java.util.List;

/**
 * 会员金额
 */
public class MemberPriceBean extends BaseBean<List<MemberPriceBean.DataBean>> {
    public static class DataBean {
        private String memberType;
        private String rightName;
        /**
         * Both prices are doubles. The original price sits beside the current one so that both can
         * be shown.
         */
        private double price;
        private double originalPrice;

        public String getMemberType() {
            return memberType;
        }

        public void setMemberType(String memberType) {
            this.memberType = memberType;
        }

        public String getRightName() {
            return rightName;
        }

        public void setRightName(String rightName) {
            this.rightName = rightName;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(double originalPrice) {
            this.originalPrice = originalPrice;
        }
    }
}
