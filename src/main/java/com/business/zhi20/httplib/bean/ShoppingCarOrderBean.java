package com.business.zhi20.httplib.bean;

import java.util.List;

/**
 * Body of comfirmShoppingCarOrders: the address and the cart lines to turn into one order, with
 * the buyer's leave word in desc when there is one.
 */
public class ShoppingCarOrderBean {

    private String address_id;
    private String desc;
    private List<CartBean> cart;

    /**
     * Leaves desc null, so no leave word is sent.
     */
    public ShoppingCarOrderBean(String address_id, List<CartBean> cart) {
        this.address_id = address_id;
        this.cart = cart;
    }

    public ShoppingCarOrderBean(String address_id, String desc, List<CartBean> cart) {
        this.address_id = address_id;
        this.desc = desc;
        this.cart = cart;
    }

    public static class CartBean {

        private String cart_id;

        public CartBean(String cart_id) {
            this.cart_id = cart_id;
        }
    }
}
