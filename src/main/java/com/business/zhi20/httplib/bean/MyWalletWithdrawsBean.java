/*
 * Holds one response whose shape the sample in the class comment shows: a top-level error_code,
 * error_msg, boolean status and untyped list, plus a DataBean with a balance, a status int, a fee
 * text, three int flags and a nested BankBean. Every type only stores values through getters and
 * setters, with no validation or derived fields.
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

public class MyWalletWithdrawsBean {

    /**
     * data : {"balance":118627,"status":0,"fee":"每天仅有一次免费体现机会！","bank":{"name":"","bank_name":"","card_num":"","sub_branch":""},"is_wechat":0,"is_paypal":0,"is_bank":0}
     * list : []
     * error_code :
     * error_msg :
     * status : true
     */

    private DataBean data;
    private String error_code;
    private String error_msg;
    /**
     * The top-level status is a boolean while DataBean.status is an int, so the two are read
     * through different getters (isStatus() here, getStatus() there) and cannot be compared
     * directly.
     */
    private boolean status;
    /**
     * Elements are untyped, and a null list or any element type is kept without checks.
     */
    private List<?> list;

    public DataBean getData() {
        return data;
    }

    public String getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public List<?> getList() {
        return list;
    }

    public boolean isStatus() {
        return status;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public void setList(List<?> list) {
        this.list = list;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public static class DataBean {
        /**
         * balance : 118627
         * status : 0
         * fee : 每天仅有一次免费体现机会！
         * bank : {"name":"","bank_name":"","card_num":"","sub_branch":""}
         * is_wechat : 0
         * is_paypal : 0
         * is_bank : 0
         */

        private long balance;
        private int status;
        private String fee;
        private BankBean bank;
        /**
         * is_wechat, is_paypal and is_bank are ints, not booleans, so any number is stored as
         * given and callers must compare against specific values.
         */
        private int is_wechat;
        private int is_paypal;
        private int is_bank;

        /**
         * balance is the only long in the class while the other numbers are ints, so values beyond
         * the int range are kept; copying it into an int would truncate it.
         */
        public long getBalance() {
            return balance;
        }

        public BankBean getBank() {
            return bank;
        }

        public String getFee() {
            return fee;
        }

        public int getIs_bank() {
            return is_bank;
        }

        public int getIs_paypal() {
            return is_paypal;
        }

        public int getIs_wechat() {
            return is_wechat;
        }

        public int getStatus() {
            return status;
        }

        public void setBalance(long balance) {
            this.balance = balance;
        }

        public void setBank(BankBean bank) {
            this.bank = bank;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public void setIs_bank(int is_bank) {
            this.is_bank = is_bank;
        }

        public void setIs_paypal(int is_paypal) {
            this.is_paypal = is_paypal;
        }

        public void setIs_wechat(int is_wechat) {
            this.is_wechat = is_wechat;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * All four fields are Strings, so card_num is kept exactly as received, including any
         * leading zeros, with no numeric parsing.
         */
        public static class BankBean {
            /**
             * name :
             * bank_name :
             * card_num :
             * sub_branch :
             */

            private String name;
            private String bank_name;
            private String card_num;
            private String sub_branch;

            public String getBank_name() {
                return bank_name;
            }

            public String getCard_num() {
                return card_num;
            }

            public String getName() {
                return name;
            }

            public String getSub_branch() {
                return sub_branch;
            }

            public void setBank_name(String bank_name) {
                this.bank_name = bank_name;
            }

            public void setCard_num(String card_num) {
                this.card_num = card_num;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSub_branch(String sub_branch) {
                this.sub_branch = sub_branch;
            }
        }
    }
}
