/*
 * Maps the wallet reply. The outer status and error_msg describe the call, while data holds the
 * wallet's own state and figures.
 */
package com.business.zhi20.httplib.bean;

/**
 * Reply of walletManage: the wallet figures under data. Amounts are in fen.
 */
public class WalletManageBean {

    /**
     * Not the same flag as DataBean.status: this is the call's boolean, that is the wallet's int
     * state.
     */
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
         * State of the wallet, 0 or 1.
         */
        private int status;
        /**
         * These figures are long, unlike the int amounts of other replies, so sums past 2147483647
         * fen still fit.
         */
        private long balance;
        private long year_earning;
        private long distributor_earning;
        private long shop_earning;
        private long shop_money;

        public int getStatus() {
            return status;
        }

        public long getBalance() {
            return balance;
        }

        public long getYear_earning() {
            return year_earning;
        }

        public long getDistributor_earning() {
            return distributor_earning;
        }

        public long getShop_earning() {
            return shop_earning;
        }

        public long getShop_money() {
            return shop_money;
        }
    }
}
