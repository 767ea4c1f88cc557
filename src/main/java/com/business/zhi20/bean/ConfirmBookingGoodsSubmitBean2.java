/*
 * Request body for ordering a promotion kit, built once and serialized to JSON. The field names
 * are the JSON keys, so renaming a field changes what the server receives.
 */
package com.business.zhi20.bean;

import java.util.List;

/**
 * 进货礼包套装下单的请求体（confirmPromotionKit2，JSON body）。键名与同一地址的表单下单一致：
 * pay_password、comb_id、desc，收货地址 address_id；delivery_goods 是本次要发货的单品及件数。
 */
public class ConfirmBookingGoodsSubmitBean2 {

    /**
     * 支付密码，调用方已做过 MD5
     */
    private String pay_password;
    private String comb_id;
    private String address_id;
    private List<GoodsBean> delivery_goods;
    /**
     * 备注；为 null 时 Gson 不输出这个键，与不带备注的请求相同
     */
    private String desc;

    public ConfirmBookingGoodsSubmitBean2(String pay_password, String comb_id, String address_id, List<GoodsBean> delivery_goods) {
        this.pay_password = pay_password;
        this.comb_id = comb_id;
        this.address_id = address_id;
        this.delivery_goods = delivery_goods;
    }

    /**
     * Delegates to the four-argument constructor and then sets the remark, so both constructors
     * fill the same required fields.
     */
    public ConfirmBookingGoodsSubmitBean2(String pay_password, String comb_id, String address_id, List<GoodsBean> delivery_goods, String desc) {
        this(pay_password, comb_id, address_id, delivery_goods);
        this.desc = desc;
    }

    /**
     * One item to ship: sku_id names the item and num the piece count. It has no getters because
     * it is only written out.
     */
    public static class GoodsBean {
        private int sku_id;
        private int num;

        public GoodsBean(int sku_id, int num) {
            this.sku_id = sku_id;
            this.num = num;
        }
    }
}
