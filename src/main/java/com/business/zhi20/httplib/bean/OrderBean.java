/*
 * Builds a request-side holder that pairs an address id with a list of SkuIdBean entries, each
 * holding a num and a sku_id int.
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

public class OrderBean {

    private String address_id;
    private List<SkuIdBean> sku_id;

    /**
     * The only constructor takes both values, so there is no no-argument form; the list is kept by
     * reference, so later changes to it show up here.
     */
    public OrderBean(String address_id, List<SkuIdBean> sku_id) {
        this.address_id = address_id;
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

    public static class SkuIdBean {
        private int num;
        private int sku_id;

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
