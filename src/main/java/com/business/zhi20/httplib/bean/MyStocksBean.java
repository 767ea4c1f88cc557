/*
 * Holds one page of the dealer's stock: list.data has one row per goods with its id, cover, name
 * and units left. Unlike MyStocksDetailBean it carries no last_page, so this reply alone does not
 * tell how many pages remain.
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

/**
 * Reply of getMyStocks: one page of the dealer's stock, one row per goods, under list.data.
 */
public class MyStocksBean {

    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {

        /**
         * Null, not empty, when the reply leaves data out, since a missing field keeps its Java
         * default.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private int goods_id;
            private String goods_cover;
            private String goods_name;
            /**
             * Units left in stock.
             */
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

            public int getNum() {
                return num;
            }
        }
    }
}
