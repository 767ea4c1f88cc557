package com.business.zhi20.httplib.bean;

/**
 * Reply of getPayPasswords: the wallet balance and whether a pay password has been set.
 */
public class PayPasswordsBean {

    private boolean status;
    private String error_msg;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public String getError_msg() {
        return error_msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * In fen.
         */
        private long balance;
        /**
         * 1 when a pay password exists.
         */
        private int is_exist_password;

        public long getBalance() {
            return balance;
        }

        public int getIs_exist_password() {
            return is_exist_password;
        }
    }
}
