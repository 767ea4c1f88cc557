package com.business.zhi20.httplib.bean;

/**
 * Reply of getWithdrawRatio: code 0 means done; data holds what the withdraw screen needs.
 */
public class WithdrawRatioInfo {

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

        /**
         * 1 when a bank card is bound, 0 when not.
         */
        private int is_bank;
        /**
         * Fee rate, as text.
         */
        private String fee;
        /**
         * Amount that can be withdrawn, in yuan as text.
         */
        private String money;
        private String all_money;
        private MyBankBean my_bank;

        public int getIs_bank() {
            return is_bank;
        }

        public String getFee() {
            return fee;
        }

        public String getMoney() {
            return money;
        }

        public String getAll_money() {
            return all_money;
        }

        public MyBankBean getMy_bank() {
            return my_bank;
        }

        /**
         * The bound bank card.
         */
        public static class MyBankBean {

            private String name;
            private String bank_card;
            private String bank_name;

            public String getName() {
                return name;
            }

            public String getBank_card() {
                return bank_card;
            }

            public String getBank_name() {
                return bank_name;
            }
        }
    }
}
