/*
 * Wraps an int code and message around a single DataBean rather than a list, so the response
 * describes at most one card: its id, name, bank_name, bank_card and icon.
 */
package com.business.zhi20.httplib.bean;

/**
 * 描述：我的银行卡
 */
public class EdMineBankCardListInfo {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private String bank_name;
        /**
         * Returned exactly as stored; this class does no masking or formatting of the card string.
         */
        private String bank_card;
        private String icon;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getBank_card() {
            return bank_card;
        }

        public String getIcon() {
            return icon;
        }
    }
}
