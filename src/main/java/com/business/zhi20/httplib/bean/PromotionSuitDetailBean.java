/*
 * Holds the goods of one promotion kit as a flat list with no paging. Each item has an id, cover,
 * name and unit sale price in fen.
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

/**
 * Reply of getPromotionSuitDetail: the goods of one promotion kit, under list.
 */
public class PromotionSuitDetailBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int id;
        private String cover;
        private String name;
        /**
         * In fen.
         */
        private int sale_price;

        public int getId() {
            return id;
        }

        public String getCover() {
            return cover;
        }

        public String getName() {
            return name;
        }

        /**
         * Fen, so 9900 is 99.00 yuan.
         */
        public int getSale_price() {
            return sale_price;
        }
    }
}
