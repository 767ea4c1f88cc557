/*
 * Maps the reply for one restock order: a top-level success flag, and a data object holding the
 * order's number, times, payment state and amounts, its earnings, its buyer and its goods lines.
 * The nested static classes mirror the JSON nesting, and each field name equals its JSON key, so
 * renaming a field leaves it unfilled. Only getters are given. Readers go from getData() down to
 * the nested beans, and any of these is null when its key is absent.
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

/**
 * Reply of getDistributionReOrderDetail and getRetailReplacementOrder(id): one order to restock
 * under data. Amounts are in fen.
 */
public class ReDistributionOrderaBeanDetail {

    /**
     * If the key is absent this stays false, the same as a reply that reports failure.
     */
    private boolean status;
    private DataBean data;

    public boolean isStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String order_sn;
        private String created_at;
        /**
         * 1 once paid.
         */
        private int pay_status;
        /**
         * Unix seconds.
         */
        private int pay_time;
        /**
         * An int in fen holds at most 2147483647 fen, about 21.47 million yuan, for both
         * actual_price and paid_price.
         */
        private int actual_price;
        private int paid_price;
        private EarningsBean earnings;
        private UserBean user;
        /**
         * One entry per goods line. It is null, not empty, when the key is missing.
         */
        private List<GoodsBean> goods;

        public String getOrder_sn() {
            return order_sn;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getPay_status() {
            return pay_status;
        }

        public int getPay_time() {
            return pay_time;
        }

        public int getActual_price() {
            return actual_price;
        }

        public int getPaid_price() {
            return paid_price;
        }

        public EarningsBean getEarnings() {
            return earnings;
        }

        public UserBean getUser() {
            return user;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public static class EarningsBean {

            private int get_money;
            private int total_earnings;

            public int getGet_money() {
                return get_money;
            }

            public int getTotal_earnings() {
                return total_earnings;
            }
        }

        public static class UserBean {

            private String username;

            public String getUsername() {
                return username;
            }
        }

        public static class GoodsBean {

            private String goods_name;
            private String goods_cover;
            private int sale_price;
            /**
             * The number of units on this line, next to the unit sale_price.
             */
            private int num;

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_cover() {
                return goods_cover;
            }

            public int getSale_price() {
                return sale_price;
            }

            public int getNum() {
                return num;
            }
        }
    }
}
