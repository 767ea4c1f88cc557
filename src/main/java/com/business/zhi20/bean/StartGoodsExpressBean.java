/*
 * Holds the data for sending goods out: a list of SKU and quantity pairs, an address id, a pay
 * password and a status, plus an optional description, reason text and image id list. Four
 * constructors fill different subsets of these fields, and any field a constructor skips stays
 * null until its setter is called. The getters and setters read and write the fields directly,
 * with no checks or defaults.
 */
package com.business.zhi20.bean;

import java.util.List;

public class StartGoodsExpressBean {

    private String address_id;
    private String pay_password;
    private String status;
    private List<Goods> goods;
    private List<Integer> img_ids;
    private String take_reason;
    private String desc;

    /**
     * Leaves desc, take_reason and img_ids null.
     */
    public StartGoodsExpressBean(List<Goods> goods, String address_id,String pay_password,String status ) {
        this.goods = goods;
        this.address_id = address_id;
        this.pay_password = pay_password;
        this.status = status;
    }
    /**
     * Leaves take_reason and img_ids null.
     */
    public StartGoodsExpressBean(List<Goods> goods, String address_id,String pay_password,String status ,String desc) {
        this.goods = goods;
        this.desc = desc;
        this.address_id = address_id;
        this.pay_password = pay_password;
        this.status = status;
    }
    /**
     * Sets all seven fields; here the fifth argument is desc and the sixth is take_reason.
     */
    public StartGoodsExpressBean(List<Goods> goods, String address_id,String pay_password,String status, String desc, String take_reason, List<Integer> img_ids ) {
        this.goods = goods;
        this.desc = desc;
        this.address_id = address_id;
        this.pay_password = pay_password;
        this.status = status;
        this.take_reason = take_reason;
        this.img_ids = img_ids;
    }
    /**
     * Same as the seven-argument form without desc, which stays null; here the fifth argument is
     * take_reason, so switching between these two constructors changes which String lands in which
     * field.
     */
    public StartGoodsExpressBean(List<Goods> goods, String address_id,String pay_password,String status, String take_reason, List<Integer> img_ids ) {
        this.goods = goods;
        this.address_id = address_id;
        this.pay_password = pay_password;
        this.status = status;
        this.take_reason = take_reason;
        this.img_ids = img_ids;
    }

    public String getAddress_id() {
        return address_id;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Returns the stored list itself, so a caller that modifies it changes this object's contents.
     */
    public List<Goods> getGoods() {
        return goods;
    }

    public List<Integer> getImg_ids() {
        return img_ids;
    }

    public String getPay_password() {
        return pay_password;
    }

    public String getStatus() {
        return status;
    }

    public String getTake_reason() {
        return take_reason;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setGoods(List<Goods> goods) {
        this.goods = goods;
    }

    public void setImg_ids(List<Integer> img_ids) {
        this.img_ids = img_ids;
    }

    public void setPay_password(String pay_password) {
        this.pay_password = pay_password;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTake_reason(String take_reason) {
        this.take_reason = take_reason;
    }

    /**
     * One line item pairing an integer SKU id with a quantity; the constructor requires both.
     */
    public static class Goods {
        private int sku_id;
        private int num;

        public Goods(int sku_id, int num) {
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
