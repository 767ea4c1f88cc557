/*
 * Holds an order submission: an optional address id and a list of cart entries, each wrapping one
 * cart id string; fields are set directly with no checks.
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

/**
 * 描述：提交下单对象
 */
public class CartInfo {
    private String address_id;
    private List<CartBean> cart;

    public CartInfo(String address_id, List<CartBean> cart) {
        this.address_id = address_id;
        this.cart = cart;
    }

    /**
     * Leaves address_id null until setAddress_id is called.
     */
    public CartInfo(List<CartBean> cart) {
        this.cart = cart;
    }

    public String getAddress_id() {
        return address_id;
    }

    public List<CartBean> getCart() {
        return cart;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public void setCart(List<CartBean> cart) {
        this.cart = cart;
    }

    /**
     * Wraps one cart id as a String, though its sample value is numeric, so it is passed on as
     * text.
     */
    public static class CartBean {
        /**
         * cart_id : 17
         */

        private String cart_id;

        public CartBean(String cart_id) {
            this.cart_id = cart_id;
        }

        public String getCart_id() {
            return cart_id;
        }

        public void setCart_id(String cart_id) {
            this.cart_id = cart_id;
        }
    }
}
