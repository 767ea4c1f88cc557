/*
 * A shopping cart as parsed from a reply. Only the innermost DataBean is Serializable; the outer
 * wrappers are not. Unlike the other paged beans, ListBean carries no last_page. Each item keeps
 * two local states that the server never sees: the count set through setNum and the selected flag.
 */
package com.business.zhi20.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车：list 是分页对象，data 为购物车里的商品。
 */
public class ShoppingCarBean {

    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        /**
         * 购物车里的一件商品；选中的商品整组放进 Intent（"shopping_car"）去下单，所以可序列化。
         */
        public static class DataBean implements Serializable {
            /**
             * id : 购物车条目 id（cart_id）
             * cover : 商品图地址
             * goods_title : 商品名
             * sale_price : 单价，单位分
             * num : 数量
             * goods_status : 1 可购买，其他为已失效
             */
            private int id;
            private String cover;
            private String goods_title;
            /**
             * Unit price in fen times num gives a line total, for example 1990 × 3 = 5970 fen, or
             * 59.70 yuan. Both fields are long, so the product is computed in long arithmetic.
             */
            private long sale_price;
            private long num;
            private int goods_status;
            /**
             * 不是接口字段：是否勾选
             */
            private boolean selected;

            public int getId() {
                return id;
            }

            public String getCover() {
                return cover;
            }

            public String getGoods_title() {
                return goods_title;
            }

            public long getSale_price() {
                return sale_price;
            }

            public long getNum() {
                return num;
            }

            /**
             * Changes only this object's count; nothing in the bean sends the new value to the
             * server.
             */
            public void setNum(long num) {
                this.num = num;
            }

            public int getGoods_status() {
                return goods_status;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
