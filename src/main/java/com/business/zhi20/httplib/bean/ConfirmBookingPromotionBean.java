/*
 * Confirmation for a combination set order: data holds the total price as a long, and list holds
 * one entry per goods with name, cover and quantity.
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

/**
 * 描述：组合套装确认订单
 */
public class ConfirmBookingPromotionBean {
    private DataBean data;
    private List<ListBean> list;

    public DataBean getData() {
        return data;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class DataBean {
        /**
         * A long, so values above 2147483647 still fit.
         */
        private long total_price;

        public long getTotal_price() {
            return total_price;
        }
    }

    public static class ListBean {
        private String goods_name;
        private String goods_cover;
        private int num;

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_cover() {
            return goods_cover;
        }

        public int getNum() {
            return num;
        }
    }
}
