/*
 * Holds one page of monthly earnings nested three deep: list, then list again, then data.
 * ListBeanXX and ListBeanX exist only to mirror that nesting. ListBeanX carries last_page and the
 * months, and each month holds a date label and that month's entries.
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

/**
 * Reply of profitDetail: earnings grouped by month, one page of months under list.list.data.
 */
public class ProfitDetailBean {

    /**
     * Reaching the months takes getList().getList().getData(). Either inner object is null if its
     * key is missing, so each step needs a check.
     */
    private ListBeanXX list;

    public ListBeanXX getList() {
        return list;
    }

    public static class ListBeanXX {

        private ListBeanX list;

        public ListBeanX getList() {
            return list;
        }

        public static class ListBeanX {

            private int last_page;
            private List<DataBean> data;

            public int getLast_page() {
                return last_page;
            }

            public List<DataBean> getData() {
                return data;
            }

            /**
             * One month and its entries.
             */
            public static class DataBean {

                private String date;
                /**
                 * Entries of this month only, so one page of months holds a list of lists.
                 */
                private List<ListBean> list;

                public String getDate() {
                    return date;
                }

                public List<ListBean> getList() {
                    return list;
                }

                public static class ListBean {

                    private String content;
                    /**
                     * In fen.
                     */
                    private int money;
                    private String created_at;

                    public String getContent() {
                        return content;
                    }

                    /**
                     * Fen as an int: 1500 is 15.00 yuan.
                     */
                    public int getMoney() {
                        return money;
                    }

                    public String getCreated_at() {
                        return created_at;
                    }
                }
            }
        }
    }
}
