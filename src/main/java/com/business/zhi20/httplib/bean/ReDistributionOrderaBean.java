/*
 * Holds one page of orders waiting to be restocked. Each DataBean joins the entry's id and status
 * code with the buyer's username and an OrderBean holding the unit count, amount paid and goods
 * lines. Only GoodsBean implements Serializable, so a goods line or a list of them can be put into
 * an Intent, while the beans around it cannot.
 */
package com.business.zhi20.httplib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of getDistributionReOrder and the paged getRetailReplacementOrder: one page of the orders
 * waiting to be restocked, under list.data.
 */
public class ReDistributionOrderaBean {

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

        /**
         * One order to restock, with its buyer and its goods.
         */
        public static class DataBean {

            /**
             * Identifies the restock entry; OrderBean has no id field of its own here.
             */
            private int id;
            /**
             * 0 while the order still waits to be restocked.
             */
            private int status;
            private UserBean user;
            private OrderBean order;

            public int getId() {
                return id;
            }

            public int getStatus() {
                return status;
            }

            public UserBean getUser() {
                return user;
            }

            public OrderBean getOrder() {
                return order;
            }

            public static class UserBean {

                private String username;

                public String getUsername() {
                    return username;
                }
            }

            public static class OrderBean {

                /**
                 * Total units as the backend sends it; nothing here adds up the goods lines to get
                 * it.
                 */
                private int total_num;
                /**
                 * In fen.
                 */
                private int actual_price;
                private List<GoodsBean> goods;

                public int getTotal_num() {
                    return total_num;
                }

                public int getActual_price() {
                    return actual_price;
                }

                public List<GoodsBean> getGoods() {
                    return goods;
                }

                /**
                 * One goods line; the lines of an order travel on to the booking screen inside an
                 * Intent.
                 */
                public static class GoodsBean implements Serializable {

                    /**
                     * Every field is an int or a String, both serializable, so the line can be
                     * written into an Intent as it is. A new field of a type that is not
                     * serializable would make that write fail.
                     */
                    private int goods_id;
                    private String goods_name;
                    private String goods_cover;
                    /**
                     * In fen.
                     */
                    private int unit_price;
                    /**
                     * Units of this goods. unit_price × num gives the line's fen, for example 2500
                     * × 4 = 10000, which is 100.00 yuan.
                     */
                    private int num;

                    public int getGoods_id() {
                        return goods_id;
                    }

                    public String getGoods_name() {
                        return goods_name;
                    }

                    public String getGoods_cover() {
                        return goods_cover;
                    }

                    public int getUnit_price() {
                        return unit_price;
                    }

                    public int getNum() {
                        return num;
                    }
                }
            }
        }
    }
}
