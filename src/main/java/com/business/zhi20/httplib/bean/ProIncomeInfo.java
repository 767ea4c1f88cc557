package com.business.zhi20.httplib.bean;

import java.util.List;

/**
 * Reply of getProIncomeList: code 0 means done; data holds the promotion income total and one page
 * of income entries.
 */
public class ProIncomeInfo {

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

        private String income;
        /**
         * Number of pages there are.
         */
        private int all_page;
        private List<InfoBean> data;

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
         * One income entry, every value ready to show.
         */
        public static class InfoBean {

            private String text;
            private String created_at;
            private String money;

            public String getText() {
                return text;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getMoney() {
                return money;
            }
        }
    }
}
