/*
 * Models one page of booking orders: list wraps last_page and the rows, and each row holds its
 * goods lines. Unlike the material rows, this row has no setter and no express fields. Each goods
 * line is keyed by goods_id instead of order_id. Reference fields start out null and stay so until
 * filled.
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

/**
 * Reply of getMyBooking: one page of the user's booking (purchase) orders under list.data.
 */
public class MyBookingbean {

    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {

        /**
         * The number of the last page. Compare it with the page requested to see whether another
         * page exists.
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
         * One booking order row. Amounts are in fen.
         */
        public static class DataBean {

            private int id;
            private String order_sn;
            /**
             * A status code from the server. With no setter, it stays as received.
             */
            private int status;
            private int total_num;
            /**
             * The paid amount in fen. For example, 4590 reads as 45.90 yuan.
             */
            private int paid_price;
            private List<GoodsBean> goods;

            public int getId() {
                return id;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public int getStatus() {
                return status;
            }

            public int getTotal_num() {
                return total_num;
            }

            public int getPaid_price() {
                return paid_price;
            }

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public static class GoodsBean {

                /**
                 * Each goods line is identified by goods_id, where the material and retail rows
                 * carry order_id.
                 */
                private int goods_id;
                private String goods_cover;
                private String goods_name;
                /**
                 * The price per unit in fen. It is kept apart from num and never multiplied here.
                 */
                private int unit_price;
                private int num;

                public int getGoods_id() {
                    return goods_id;
                }

                public String getGoods_cover() {
                    return goods_cover;
                }

                public String getGoods_name() {
                    return goods_name;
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
