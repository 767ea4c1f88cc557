/*
 * Detailed confirmation for a combination set order. data gives the total price and two messages.
 * Each list row gives a sku with names, covers, its num, its pickup bounds and an editable flag.
 * Only mine_num and inventories_num have setters; every other field stays as received.
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

/**
 * 描述：组合套装确认订单详情
 */
public class ConfirmBookingPromotionBean2 {
    private DataBean data;
    private List<ListBean> list;
    private String error_msg;
    private boolean status;

    public DataBean getData() {
        return data;
    }

    public List<ListBean> getList() {
        return list;
    }

    public String getError_msg() {
        return error_msg;
    }

    public boolean isStatus() {
        return status;
    }

    public static class DataBean {
        private long total_price;
        private String msg;
        private String warn_msg;

        public long getTotal_price() {
            return total_price;
        }

        public String getMsg() {
            return msg;
        }

        public String getWarn_msg() {
            return warn_msg;
        }
    }

    public static class ListBean {
        private int sku_id;
        /**
         * name and cover sit beside goods_name and goods_cover; both pairs are kept as received.
         */
        private String name;
        private String goods_name;
        private String cover;
        private String goods_cover;
        private int num;
        private int delivery_num;
        private int max_delivery_num;
        /**
         * A received flag; this class does not enforce it, so the setters work whatever it says.
         */
        private boolean is_editor;
        /**
         * The amount the user takes; the screens start it at delivery_num.
         */
        private int mine_num;
        /**
         * Stock this order adds; the screens set it to num - mine_num.
         */
        private int inventories_num;

        public int getSku_id() {
            return sku_id;
        }

        public String getName() {
            return name;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getCover() {
            return cover;
        }

        public String getGoods_cover() {
            return goods_cover;
        }

        public int getNum() {
            return num;
        }

        public int getDelivery_num() {
            return delivery_num;
        }

        public int getMax_delivery_num() {
            return max_delivery_num;
        }

        public boolean isIs_editor() {
            return is_editor;
        }

        public int getMine_num() {
            return mine_num;
        }

        public int getInventories_num() {
            return inventories_num;
        }

        /**
         * Setting mine_num does not update inventories_num, so call setInventories_num as well:
         * num 10 with mine_num 4 needs inventories_num 6.
         */
        public void setMine_num(int mine_num) {
            this.mine_num = mine_num;
        }

        public void setInventories_num(int inventories_num) {
            this.inventories_num = inventories_num;
        }
    }
}
