/*
 * Models an order confirmation as one DataBean holding two long amounts, a goods list and an
 * address list. The outer class carries no code or status field, so a caller can judge the result
 * only by whether data and its lists are present. Every nested class exposes only getters, so
 * values stay exactly as they were filled from outside.
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

/**
 * 描述：商城确认订单
 */
public class ConfirmOrder {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The amounts are longs kept as given; nothing here sums goods_list into
         * order_actual_price, so the two can disagree, and a caller must decide which one to show.
         */
        private long order_actual_price;
        private long express_price;
        private List<GoodsListBean> goods_list;
        /**
         * A list rather than a single address, so callers choose an entry themselves and must
         * handle a null or empty list.
         */
        private List<UserAddressBean> user_address;

        public long getOrder_actual_price() {
            return order_actual_price;
        }

        public long getExpress_price() {
            return express_price;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public List<UserAddressBean> getUser_address() {
            return user_address;
        }

        public static class GoodsListBean {
            private String goods_title;
            private String cover;
            private long sale_price;
            private int num;
            /**
             * An int flag rather than a boolean, so callers compare it against specific values; an
             * unfilled field reads as 0.
             */
            private int is_free_shipping;

            public String getGoods_title() {
                return goods_title;
            }

            public String getCover() {
                return cover;
            }

            public long getSale_price() {
                return sale_price;
            }

            public int getNum() {
                return num;
            }

            public int getIs_free_shipping() {
                return is_free_shipping;
            }
        }

        public static class UserAddressBean {
            private int id;
            private String consignee;
            private String phone;
            private String province;
            private String city;
            private String district;
            private String address;
            private int is_default;

            public int getId() {
                return id;
            }

            public String getConsignee() {
                return consignee;
            }

            public String getPhone() {
                return phone;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getDistrict() {
                return district;
            }

            public String getAddress() {
                return address;
            }

            public int getIs_default() {
                return is_default;
            }
        }
    }
}
