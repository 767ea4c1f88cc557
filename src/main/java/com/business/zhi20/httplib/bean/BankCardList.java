/*
 * Bank card bound to the account; despite the class name, data holds one card object, not a list,
 * with its id, bank code, bank name and card number.
 */
package com.business.zhi20.httplib.bean;

/**
 * 描述：已绑定的银行卡
 */
public class BankCardList {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String bank_code;
        private String bank_name;
        private String card_num;

        public int getId() {
            return id;
        }

        public String getBank_code() {
            return bank_code;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getCard_num() {
            return card_num;
        }
    }
}
