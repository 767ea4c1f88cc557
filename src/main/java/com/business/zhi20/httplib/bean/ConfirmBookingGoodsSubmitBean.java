/*
 * Request body built in code for a normal booking order. The outer class has no getters, so its
 * three fields are used only when the object is serialized, for example to JSON.
 */
package com.business.zhi20.httplib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：普通预定提交订单的请求体：price、pay_password（MD5）和 sku_id 列表
 */
public class ConfirmBookingGoodsSubmitBean {
    private String price;
    private String pay_password;
    private List<SkuIdBean> sku_id;

    public ConfirmBookingGoodsSubmitBean(String price, String pay_password, List<SkuIdBean> sku_id) {
        this.price = price;
        this.pay_password = pay_password;
        this.sku_id = sku_id;
    }

    /**
     * Serializable, so a list of sku and quantity pairs can be put into an Intent or Bundle.
     */
    public static class SkuIdBean implements Serializable {
        private int sku_id;
        private int num;

        public SkuIdBean(int sku_id, int num) {
            this.sku_id = sku_id;
            this.num = num;
        }

        public int getSku_id() {
            return sku_id;
        }

        public int getNum() {
            return num;
        }
    }
}
