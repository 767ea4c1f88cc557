/*
 * Maps the trading record reply, whose page sits two levels deep: list, then list again, then
 * last_page and the month groups in data. The suffixes XX and X only keep the nested list types
 * apart; each field name still matches its JSON key. A reader goes getList().getList().getData(),
 * then reads each month's getList() for its movements. Any level is null when its key is absent.
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

/**
 * Reply of tradingRecord: wallet movements grouped by month, one page of months under
 * list.list.data.
 */
public class TradingRecordbean {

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

            /**
             * A reader paging through compares the page it asked for with this value to know
             * whether more months remain.
             */
            private int last_page;
            private List<DataBean> data;

            public int getLast_page() {
                return last_page;
            }

            public List<DataBean> getData() {
                return data;
            }

            /**
             * One month and its movements.
             */
            public static class DataBean {

                private String date;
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
                     * 1 money in, 0 money out.
                     */
                    private int is_plus;
                    /**
                     * In fen.
                     */
                    private int amount;
                    /**
                     * Balance after the movement, in fen.
                     */
                    private int after_amount;
                    /**
                     * Kept as the server's text; the month heading comes from date in the
                     * enclosing DataBean.
                     */
                    private String created_at;

                    public String getContent() {
                        return content;
                    }

                    public int getIs_plus() {
                        return is_plus;
                    }

                    public int getAmount() {
                        return amount;
                    }

                    public int getAfter_amount() {
                        return after_amount;
                    }

                    public String getCreated_at() {
                        return created_at;
                    }
                }
            }
        }
    }
}
