package com.business.zhi20.httplib.bean;

import java.util.List;

/**
 * Reply of getPromotionKit: the promotion kits on offer, under list.
 */
public class PromotionKitBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private int id;
        private String title;
        private String cover;
        /**
         * In fen.
         */
        private int total_price;
        /**
         * 0 or 1, picks how the kit is shown.
         */
        private int is_show;
        /**
         * Comma-separated goods ids; a single id is a single goods, not a kit.
         */
        private String goods_ids;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public int getTotal_price() {
            return total_price;
        }

        public int getIs_show() {
            return is_show;
        }

        public String getGoods_ids() {
            return goods_ids;
        }
    }
}
