/*
 * Holds an optional address id and a list of item lines, each a sku_id with a quantity num.
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

/**
 * 发货--快递
 */

public class DeliverGoodsExpressBean {
    private String address_id;
    private List<GoodsBean> goods;

    public DeliverGoodsExpressBean(String address_id, List<GoodsBean> goods) {
        this.address_id = address_id;
        this.goods = goods;
    }

    /**
     * This constructor leaves address_id null, so the object carries only the goods list.
     */
    public DeliverGoodsExpressBean(List<GoodsBean> goods) {
        this.goods = goods;
    }

    public String getAddress_id() {
        return address_id;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    /**
     * For example, new GoodsBean(12, 3) stands for three units of sku 12. Neither value is
     * checked, so zero or negative numbers are stored as given.
     */
    public static class GoodsBean {
        private int sku_id;
        private int num;

        public GoodsBean(int sku_id, int num) {
            this.sku_id = sku_id;
            this.num = num;

        }

        public int getNum() {
            return num;
        }

        public int getSku_id() {
            return sku_id;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setSku_id(int sku_id) {
            this.sku_id = sku_id;
        }
    }
}
