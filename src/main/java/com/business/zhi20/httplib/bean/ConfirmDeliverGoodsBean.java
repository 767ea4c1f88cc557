/*
 * Holds a list of goods entries, each with ids, display text, several counts and a constraint
 * flag. Nothing in the class fills the fields, so each one keeps its Java default (0, false or
 * null) until outside code fills it. Five entry fields have setters: count, inventory,
 * delivery_num, max_delivery_num and the constraint flag. Those can be changed after loading,
 * while goods_id, sku_id, goods_name, goods_cover and num stay as received.
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

/**
 * 描述：确认提货的商品
 */
public class ConfirmDeliverGoodsBean {
    private List<ListBean> list;

    /**
     * Returns the stored list itself, not a copy, so edits made through it change this bean, and
     * it is null if the list was never filled.
     */
    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int goods_id;
        private int sku_id;
        private String goods_name;
        private String goods_cover;
        private int num;
        /**
         * count, inventory, delivery_num and max_delivery_num are four separate ints that nothing
         * here ties together; setting delivery_num to 5 while max_delivery_num is 3 is accepted
         * without any check or error.
         */
        private int count;
        private int inventory;
        private int delivery_num;
        private int max_delivery_num;
        private boolean is_constraint;

        public int getGoods_id() {
            return goods_id;
        }

        public int getSku_id() {
            return sku_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_cover() {
            return goods_cover;
        }

        public int getNum() {
            return num;
        }

        public int getCount() {
            return count;
        }

        public int getInventory() {
            return inventory;
        }

        public int getDelivery_num() {
            return delivery_num;
        }

        public int getMax_delivery_num() {
            return max_delivery_num;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setInventory(int inventory) {
            this.inventory = inventory;
        }

        public void setDelivery_num(int delivery_num) {
            this.delivery_num = delivery_num;
        }

        public void setMax_delivery_num(int max_delivery_num) {
            this.max_delivery_num = max_delivery_num;
        }

        public void setIs_constraint(boolean is_constraint) {
            this.is_constraint = is_constraint;
        }

        public boolean is_constraint() {
            return is_constraint;
        }
    }
}
