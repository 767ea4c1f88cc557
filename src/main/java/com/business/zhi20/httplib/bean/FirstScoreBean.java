/*
 * Holds one page of score rows under list with last_page, each row a username, headimg and
 * self_integral_month. The outer class has no status or error field.
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

/**
 * 描述：积分明细
 */
public class FirstScoreBean {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private int last_page;
        private List<DataBean> data;

        public int getLast_page() {
            return last_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String username;
            private String headimg;
            /**
             * A String, so ranking or summing rows needs parsing first; comparing as Strings puts
             * "10" before "9".
             */
            private String self_integral_month;

            public String getUsername() {
                return username;
            }

            public String getHeadimg() {
                return headimg;
            }

            public String getSelf_integral_month() {
                return self_integral_month;
            }
        }
    }
}
