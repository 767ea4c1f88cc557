/*
 * Builds the request body for the delivery step of the confirmation page: an optional address id
 * and a list of sku and quantity pairs. Both the outer class and SkuIdBean implement Serializable,
 * so an instance can go through Java serialization. The one-argument constructor leaves address_id
 * null.
 */
package com.business.zhi20.httplib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * description：商品确认页面配送bean
 */

public class MaterialGoodsDeliveryBean implements Serializable{

    /**
     * address_id : 4
     * sku_id : [{"sku_id":1,"num":2},{"sku_id":1,"num":2},{"sku_id":1,"num":6}]
     */

    private String address_id;
    /**
     * For Java serialization to succeed, the List object placed here must itself be serializable,
     * such as an ArrayList; its SkuIdBean elements already are.
     */
    private List<SkuIdBean> sku_id;

    public MaterialGoodsDeliveryBean(String address_id, List<SkuIdBean> sku_id) {
        this.address_id = address_id;
        this.sku_id = sku_id;
    }

    public MaterialGoodsDeliveryBean(List<SkuIdBean> sku_id) {
        this.sku_id = sku_id;
    }

    public String getAddress_id() {
        return address_id;
    }

    public List<SkuIdBean> getSku_id() {
        return sku_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public void setSku_id(List<SkuIdBean> sku_id) {
        this.sku_id = sku_id;
    }

    /**
     * Implements Serializable on its own because serializing the outer bean writes every element
     * of sku_id; without it, writing would throw NotSerializableException.
     */
    public static class SkuIdBean implements Serializable{
        /**
         * sku_id : 1
         * num : 2
         */

        private int sku_id;
        private int num;

        public SkuIdBean(int sku_id, int num) {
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
