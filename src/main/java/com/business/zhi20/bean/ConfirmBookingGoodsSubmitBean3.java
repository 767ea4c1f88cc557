/*
 * Request body for submitting a normal booking order, serialized to JSON with the field names as
 * keys. goods lists every booked item, while delivery_goods lists the part shipped now. The same
 * sku_id may therefore appear in both lists with different num values.
 */
package com.business.zhi20.bean;

import java.util.List;

/**
 * 普通预定提交订单的请求体（BookingNormalSubmitOrder2，JSON body）：goods 是预定的全部单品及预定件数，
 * delivery_goods 是其中本次就要发货的单品及件数，address_id 是发货的收货地址，price 是合计金额。
 */
public class ConfirmBookingGoodsSubmitBean3 {

    /**
     * 支付密码，调用方已做过 MD5
     */
    private String pay_password;
    /**
     * Sent as text, so the caller decides how the amount is formatted.
     */
    private String price;
    private List<GoodsBean> goods;
    private List<GoodsBean> delivery_goods;
    private String address_id;
    /**
     * 备注；为 null 时 Gson 不输出这个键
     */
    private String desc;

    public ConfirmBookingGoodsSubmitBean3(String pay_password, String price, List<GoodsBean> goods, List<GoodsBean> delivery_goods, String address_id) {
        this.pay_password = pay_password;
        this.price = price;
        this.goods = goods;
        this.delivery_goods = delivery_goods;
        this.address_id = address_id;
    }

    /**
     * Chains to the five-argument constructor and only adds desc.
     */
    public ConfirmBookingGoodsSubmitBean3(String pay_password, String price, List<GoodsBean> goods, List<GoodsBean> delivery_goods, String address_id, String desc) {
        this(pay_password, price, goods, delivery_goods, address_id);
        this.desc = desc;
    }

    public static class GoodsBean {
        private int sku_id;
        private int num;

        public GoodsBean(int sku_id, int num) {
            this.sku_id = sku_id;
            this.num = num;
        }
    }
}
