/*
 * Details of the user's bank card inside data: bank name, holder name, card number and is_paypal,
 * which is an int, not a boolean, so callers compare it with a number.
 */
package com.business.zhi20.httplib.bean;

/**
 * 描述：银行卡详情
 */
public class BankUserInfo {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int is_paypal;
        private String bank_name;
        private String name;
        private String card_num;

        public int getIs_paypal() {
            return is_paypal;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getName() {
            return name;
        }

        public String getCard_num() {
            return card_num;
        }
    }
}
