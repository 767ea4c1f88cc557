/*
 * Holds the reply for the order confirmation page: the usual status, error and untyped list
 * envelope, and under data the candidate delivery addresses, the goods lines to be ordered with
 * quantities, and the order's weight, shipping, coupon and price totals. The totals arrive
 * ready-made as ints and are only stored; nothing here sums goods, weights or prices or applies a
 * coupon. Address and goods entries are plain holders whose flags are ints with 0 or 1 in the
 * sample.
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

/**
 * description：商品确认页面bean
 */

public class MaterialGoodsConfirmBean {
    /**
     * data : {"user_address":[{"id":124,"city":"惠州市","district":"惠阳区","province":"广东省","is_default":0,"is_selected":0},{"id":192,"city":"西安市","district":"市辖区","province":"陕西省","is_default":1,"is_selected":1}],"goods_list":[{"id":1,"sku_id":1,"name":"人体模型","goods_title":"河马自动生理背漫模拟教具","cover":"/img/goods_2.jpg","market_price":600,"sale_price":500,"num":3,"weight":100,"is_bracket":0,"is_free_shipping":0,"goods_sn":"1234567890"},{"id":1,"sku_id":1,"name":"人体模型","goods_title":"河马自动生理背漫模拟教具","cover":"/img/goods_3.jpg","market_price":600,"sale_price":500,"num":2,"weight":100,"is_bracket":0,"is_free_shipping":0,"goods_sn":"1234567890"},{"id":1,"sku_id":1,"name":"人体模型","goods_title":"河马自动生理背漫模拟教具","cover":"/img/goods_4.jpg","market_price":600,"sale_price":500,"num":6,"weight":100,"is_bracket":0,"is_free_shipping":0,"goods_sn":"1234567890"}],"total_weight":1800,"express_price":40800,"order_goods_price":5000,"order_coupon_price":500,"order_actual_price":5000,"order_coupon_id":0,"order_total_price":5500,"coupon_id":2,"coupon_type":4,"tips":""}
     * error_code :
     * error_msg :
     * list : []
     * status : true
     */

    private DataBean data;
    private String error_code;
    private String error_msg;
    private boolean status;
    /**
     * Empty array in the sample; the payload is under data.
     */
    private List<?> list;

    public DataBean getData() {
        return data;
    }

    public String getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public boolean isStatus() {
        return status;
    }

    public List<?> getList() {
        return list;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setList(List<?> list) {
        this.list = list;
    }

    /**
     * Order summary filled as sent. In the sample, order_total_price is 5500, order_coupon_price
     * 500 and order_actual_price 5000, so 5500 - 500 = 5000 in that reply, and order_goods_price
     * is also 5000; the class neither enforces nor recomputes any of these amounts.
     */
    public static class DataBean {
        /**
         * user_address : [{"id":124,"city":"惠州市","district":"惠阳区","province":"广东省","is_default":0,"is_selected":0},{"id":192,"city":"西安市","district":"市辖区","province":"陕西省","is_default":1,"is_selected":1}]
         * goods_list : [{"id":1,"sku_id":1,"name":"人体模型","goods_title":"河马自动生理背漫模拟教具","cover":"/img/goods_2.jpg","market_price":600,"sale_price":500,"num":3,"weight":100,"is_bracket":0,"is_free_shipping":0,"goods_sn":"1234567890"},{"id":1,"sku_id":1,"name":"人体模型","goods_title":"河马自动生理背漫模拟教具","cover":"/img/goods_3.jpg","market_price":600,"sale_price":500,"num":2,"weight":100,"is_bracket":0,"is_free_shipping":0,"goods_sn":"1234567890"},{"id":1,"sku_id":1,"name":"人体模型","goods_title":"河马自动生理背漫模拟教具","cover":"/img/goods_4.jpg","market_price":600,"sale_price":500,"num":6,"weight":100,"is_bracket":0,"is_free_shipping":0,"goods_sn":"1234567890"}]
         * total_weight : 1800
         * express_price : 40800
         * order_goods_price : 5000
         * order_coupon_price : 500
         * order_actual_price : 5000
         * order_coupon_id : 0
         * order_total_price : 5500
         * coupon_id : 2
         * coupon_type : 4
         */

        private int total_weight;
        private int express_price;
        private int order_goods_price;
        private int order_coupon_price;
        private int order_actual_price;
        /**
         * order_coupon_id and coupon_id are separate fields, 0 and 2 in the sample with
         * coupon_type 4; this class does not link them or read the type.
         */
        private int order_coupon_id;
        private int order_total_price;
        private int coupon_id;
        private int coupon_type;
        /**
         * Addresses to choose from; in the sample the entry with is_selected 1, id 192, is also
         * the one with is_default 1.
         */
        private List<UserAddressBean> user_address;
        /**
         * One row per goods line; the sample lists id 1 and sku_id 1 three times with num 3, 2 and
         * 6 and different covers, so rows are neither keyed nor merged by sku.
         */
        private List<GoodsListBean> goods_list;

        public int getTotal_weight() {
            return total_weight;
        }

        public int getExpress_price() {
            return express_price;
        }

        public int getOrder_goods_price() {
            return order_goods_price;
        }

        public int getOrder_coupon_price() {
            return order_coupon_price;
        }

        public int getOrder_actual_price() {
            return order_actual_price;
        }

        public int getOrder_coupon_id() {
            return order_coupon_id;
        }

        public int getOrder_total_price() {
            return order_total_price;
        }

        public int getCoupon_id() {
            return coupon_id;
        }

        public int getCoupon_type() {
            return coupon_type;
        }

        public List<UserAddressBean> getUser_address() {
            return user_address;
        }

        /**
         * Returns the stored list itself, so changes made through it show in this bean; null until
         * setGoods_list runs.
         */
        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public void setTotal_weight(int total_weight) {
            this.total_weight = total_weight;
        }

        public void setExpress_price(int express_price) {
            this.express_price = express_price;
        }

        public void setOrder_goods_price(int order_goods_price) {
            this.order_goods_price = order_goods_price;
        }

        public void setOrder_coupon_price(int order_coupon_price) {
            this.order_coupon_price = order_coupon_price;
        }

        public void setOrder_actual_price(int order_actual_price) {
            this.order_actual_price = order_actual_price;
        }

        public void setOrder_coupon_id(int order_coupon_id) {
            this.order_coupon_id = order_coupon_id;
        }

        public void setOrder_total_price(int order_total_price) {
            this.order_total_price = order_total_price;
        }

        public void setCoupon_id(int coupon_id) {
            this.coupon_id = coupon_id;
        }

        public void setCoupon_type(int coupon_type) {
            this.coupon_type = coupon_type;
        }

        public void setUser_address(List<UserAddressBean> user_address) {
            this.user_address = user_address;
        }

        public void setGoods_list(List<GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }

        /**
         * Delivery address candidate. address, phone and consignee are in the field list but
         * absent from the sample entries, so they keep their defaults of null, 0 and null unless
         * set.
         */
        public static class UserAddressBean {
            /**
             * id : 124
             * address :
             * city : 惠州市
             * district : 惠阳区
             * phone :
             * consignee :
             * province : 广东省
             * is_default : 0
             * is_selected : 0
             */

            private int id;
            private String address;
            private String city;
            private String district;
            /**
             * Held as a long, not text, so it carries only a number and reads 0 when never set.
             */
            private long phone;
            private String consignee;
            private String province;
            /**
             * is_default and is_selected are int flags, 0 or 1 in the sample, so a caller finding
             * the chosen address compares is_selected with 1.
             */
            private int is_default;
            private int is_selected;

            public int getId() {
                return id;
            }

            public String getAddress() {
                return address;
            }

            public String getCity() {
                return city;
            }

            public String getDistrict() {
                return district;
            }

            public long getPhone() {
                return phone;
            }

            public String getConsignee() {
                return consignee;
            }

            public String getProvince() {
                return province;
            }

            public int getIs_default() {
                return is_default;
            }

            public int getIs_selected() {
                return is_selected;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public void setDistrict(String district) {
                this.district = district;
            }

            public void setPhone(long phone) {
                this.phone = phone;
            }

            public void setConsignee(String consignee) {
                this.consignee = consignee;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public void setIs_default(int is_default) {
                this.is_default = is_default;
            }

            public void setIs_selected(int is_selected) {
                this.is_selected = is_selected;
            }
        }

        /**
         * One goods line for confirmation, with num as its own count; a line figure such as
         * sale_price × num, 500 × 3 = 1500 for the first sample row, is not computed here.
         */
        public static class GoodsListBean {
            /**
             * id : 1
             * sku_id : 1
             * name : 人体模型
             * goods_title : 河马自动生理背漫模拟教具
             * cover : /img/goods_2.jpg
             * market_price : 600
             * sale_price : 500
             * num : 3
             * weight : 100
             * is_bracket : 0
             * is_free_shipping : 0
             * goods_sn : 1234567890
             */

            private int id;
            private int sku_id;
            private String name;
            private String goods_title;
            private String cover;
            private int market_price;
            private int sale_price;
            private int num;
            private int weight;
            /**
             * is_bracket and is_free_shipping are int flags, 0 in the sample, not booleans.
             */
            private int is_bracket;
            private int is_free_shipping;
            /**
             * goods_sn is a String although the sample value is all digits, so it is compared as
             * text and keeps any leading zeros.
             */
            private String goods_sn;

            public int getId() {
                return id;
            }

            public int getSku_id() {
                return sku_id;
            }

            public String getName() {
                return name;
            }

            public String getGoods_title() {
                return goods_title;
            }

            public String getCover() {
                return cover;
            }

            public int getMarket_price() {
                return market_price;
            }

            public int getSale_price() {
                return sale_price;
            }

            public int getNum() {
                return num;
            }

            public int getWeight() {
                return weight;
            }

            public int getIs_bracket() {
                return is_bracket;
            }

            public int getIs_free_shipping() {
                return is_free_shipping;
            }

            public String getGoods_sn() {
                return goods_sn;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setSku_id(int sku_id) {
                this.sku_id = sku_id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setGoods_title(String goods_title) {
                this.goods_title = goods_title;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setMarket_price(int market_price) {
                this.market_price = market_price;
            }

            public void setSale_price(int sale_price) {
                this.sale_price = sale_price;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public void setWeight(int weight) {
                this.weight = weight;
            }

            public void setIs_bracket(int is_bracket) {
                this.is_bracket = is_bracket;
            }

            public void setIs_free_shipping(int is_free_shipping) {
                this.is_free_shipping = is_free_shipping;
            }

            public void setGoods_sn(String goods_sn) {
                this.goods_sn = goods_sn;
            }
        }
    }
}
