/*
 * Holds a list of ids, each wrapped in its own CartIdBean, so ids 5 and 7 become a two-element
 * list whose objects each hold one cart_id. The outer list field and the inner int share the name
 * cart_id.
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

public class DeleteShoppingCarInfo {
    private List<CartIdBean> cart_id;

    public DeleteShoppingCarInfo(List<CartIdBean> cart_id) {
        this.cart_id = cart_id;
    }

    public List<CartIdBean> getCart_id() {
        return cart_id;
    }

    public void setCart_id(List<CartIdBean> cart_id) {
        this.cart_id = cart_id;
    }

    public static class CartIdBean {
        private int cart_id;

        public CartIdBean(int id) {
            this.cart_id = id;
        }

        public int getCart_id() {
            return cart_id;
        }

        public void setCart_id(int cart_id) {
            this.cart_id = cart_id;
        }
    }
}
