/*
 * Builds the request body for submitting an order from the confirmation page: an address id, a
 * payment password, an optional remark and a list of sku and quantity pairs. The two constructors
 * differ only in whether desc is given; the shorter one leaves it null. Nothing here checks the
 * values it is handed.
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

/**
 * description：商品确认页面提交订单bean
 */

public class MaterialCommitOrderBean {

    /**
     * address_id : 1
     * pay_password : 111111
     * desc : 备注内容
     * sku_id : [{"sku_id":1,"num":3},{"sku_id":1,"num":2},{"sku_id":1,"num":6}]
     */

    private String address_id;
    private String pay_password;
    private String desc;
    /**
     * Entries are kept as given; the sample repeats sku_id 1 with num 3, 2 and 6, so nothing here
     * merges duplicates or sums them into 11.
     */
    private List<SkuIdBean> sku_id;

    /**
     * Omits desc, which stays null; use the four-argument constructor when a remark is needed.
     */
    public MaterialCommitOrderBean(String address_id, String pay_password, List<SkuIdBean> sku_id) {
        this.address_id = address_id;
        this.pay_password = pay_password;
        this.sku_id = sku_id;
    }

    public MaterialCommitOrderBean(String address_id, String pay_password, String desc, List<SkuIdBean> sku_id) {
        this.address_id = address_id;
        this.pay_password = pay_password;
        this.desc = desc;
        this.sku_id = sku_id;
    }

    public String getAddress_id() {
        return address_id;
    }

    public String getDesc() {
        return desc;
    }

    public String getPay_password() {
        return pay_password;
    }

    public List<SkuIdBean> getSku_id() {
        return sku_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }


    public void setPay_password(String pay_password) {
        this.pay_password = pay_password;
    }

    public void setSku_id(List<SkuIdBean> sku_id) {
        this.sku_id = sku_id;
    }

    /**
     * A separate type from MaterialGoodsDeliveryBean.SkuIdBean even though the fields match, so a
     * list of one cannot be passed where a list of the other is expected. Its only constructor
     * needs both sku_id and num.
     */
    public static class SkuIdBean {
        /**
         * sku_id : 1
         * num : 3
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
