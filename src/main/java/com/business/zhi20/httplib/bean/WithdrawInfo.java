package com.business.zhi20.httplib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getBankRecord: code 0 means done; data holds the balances and one page of withdrawals.
 */
public class WithdrawInfo {

    private int code;
    private String message;
    private Data data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * Amount that can still be withdrawn.
         */
        private String my_money;
        private String income;
        /**
         * Number of pages there are.
         */
        private int all_page;
        private List<InfoBean> data;

        public String getMy_money() {
            return my_money;
        }

        public String getIncome() {
            return income;
        }

        public int getAll_page() {
            return all_page;
        }

        public List<InfoBean> getData() {
            return data;
        }

        /**
         * One withdrawal; handed on to the withdraw screen inside an Intent.
         */
        public static class InfoBean implements Serializable {

            /**
             * 1 in progress, 2 paid out, 3 applied for.
             */
            private int status;
            private String status_text;
            private String money;
            private String created_at;

            public int getStatus() {
                return status;
            }

            public String getStatus_text() {
                return status_text;
            }

            public String getMoney() {
                return money;
            }

            public String getCreated_at() {
                return created_at;
            }
        }
    }
}
