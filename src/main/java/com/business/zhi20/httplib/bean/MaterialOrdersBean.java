/*
 * Models one page of material orders: list wraps last_page and the rows, and each row carries its
 * goods lines. status is the only field with a setter, so a row's state can be changed in memory
 * while every other field stays as received. Reference fields start out null, and so do list, data
 * and goods until something fills them.
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

/**
 * Reply of materialOrders: one page of material orders under list.data, with the paging fields
 * beside it.
 */
public class MaterialOrdersBean {

    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {

        /**
         * The number of the last page of results. It reads 0 when the reply did not fill it.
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
         * One material order row. Amounts are in fen.
         */
        public static class DataBean {

            private int id;
            private String order_sn;
            /**
             * 0 unpaid, 1 awaiting delivery, 2 awaiting receipt, 3 done, 5 closed, 7 cancelled, 8
             * in review, 9 review failed.
             */
            private int status;
            private int express_status;
            private int total_num;
            /**
             * The amount paid, in fen. For example, 1990 stands for 19.90 yuan, so divide by 100
             * for display.
             */
            private int paid_price;
            /**
             * The shipping fee in fen, held as its own field beside paid_price. The class never
             * combines the two.
             */
            private int express_price;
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

            public int getExpress_status() {
                return express_status;
            }

            public int getTotal_num() {
                return total_num;
            }

            public int getPaid_price() {
                return paid_price;
            }

            public int getExpress_price() {
                return express_price;
            }

            public List<GoodsBean> getGoods() {
                return goods;
            }

            /**
             * Overwrites status with no range check, so an int outside the listed codes is stored
             * as given.
             */
            public void setStatus(int status) {
                this.status = status;
            }

            public static class GoodsBean {

                private int order_id;
                private String goods_cover;
                private String goods_name;
                /**
                 * The price of one unit in fen. A line with num 2 at 500 comes to 1000 fen if a
                 * caller multiplies them.
                 */
                private int unit_price;
                private int num;

                public int getOrder_id() {
                    return order_id;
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
