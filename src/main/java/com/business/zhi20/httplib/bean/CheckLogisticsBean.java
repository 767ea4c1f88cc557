/*
 * Models a response whose data object describes one order in full: prices and counts as ints,
 * several status codes, times in mixed forms, and nested types for the shipping address, the
 * express record, the ordered goods and the providing user. The envelope keeps status, error_code
 * and error_msg beside an untyped list, the same shape as the other responses. Each member only
 * stores or returns a field; nothing computes totals, maps codes or checks that the parts agree.
 * Consumers therefore read raw values and must expect null for unset objects and 0 for unset ints.
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

/**
 * 描述：根据logistics判断状态
 */

public class CheckLogisticsBean {


    /**
     * list : []
     * error_code :
     * error_msg :
     * status : true
     */

    private DataBean data;
    /**
     * Kept beside the boolean status with nothing linking them, so a caller tests status and reads
     * the error strings on its own.
     */
    private String error_code;
    private String error_msg;
    /**
     * A wildcard list, shown empty in the sample; its elements can be read only as Object.
     */
    private List<?> list;
    private boolean status;

    /**
     * Returns null when no data object was set, so check it before chaining into the order
     * getters.
     */
    public DataBean getData() {
        return data;
    }

    public String getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public List<?> getList() {
        return list;
    }

    public boolean isStatus() {
        return status;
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

    public void setList(List<?> list) {
        this.list = list;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * One order record. In the sample, actual_price (12500) equals goods_price (10000) plus
     * express_price (2500) minus coupon_price (0), and paid_price matches actual_price. No method
     * computes or checks these relations, so changing one field leaves the others as they were.
     */
    public static class DataBean {
        /**
         * actual_price : 12500
         * comment_status : 1
         * confirm_time : 2880
         * coupon_price : 0
         * created_at : 2019-05-06 18:34:23
         * deliver_time : 0
         * desc : 保价金额0.00元
         * express_price : 2500
         * express_status : 0
         * fail_reason : null
         * goods_price : 10000
         * id : 1034942
         * invoice : null
         * is_comb : 0
         * is_export : 0
         * is_over : 0
         * order_sn : 2019050612540080600
         * paid_price : 12500
         * pay_method : 1
         * pay_status : 1
         * pay_time : 1557138012
         * provide_user_id : 10247
         * refund_price : 0
         * status : 1
         * take_reason :
         * total_num : 1
         * total_price : 10000
         * type : 1
         * user_id : 10247
         */

        private int actual_price;
        /**
         * address, express and provide_user are nested objects that stay null unless set, unlike
         * the int fields, which read 0 when absent.
         */
        private AddressBean address;
        /**
         * A single String rather than a list; any grouping of several images inside it is not
         * split here.
         */
        private String apply_imgs;
        private int comment_status;
        /**
         * confirm_time, deliver_time and pay_time are ints while created_at is a String, so time
         * values arrive in more than one form and none is converted here.
         */
        private int confirm_time;
        private int coupon_price;
        private String created_at;
        private int deliver_time;
        private String desc;
        private ExpressBean express;
        private int express_price;
        private int express_status;
        /**
         * fail_reason and invoice are typed Object and are null in the sample; whatever value
         * fills them is kept untyped and needs an instanceof check before a cast.
         */
        private Object fail_reason;
        /**
         * The order's line items; null until set. Each item carries its own order_id, prices and
         * status.
         */
        private List<GoodsBean> goods;
        private int goods_price;
        /**
         * In the sample, each goods entry's order_id repeats this id (1034942), but nothing here
         * enforces that match.
         */
        private int id;
        private Object invoice;
        /**
         * is_comb, is_export and is_over are int codes, not booleans; they read 0 when absent and
         * no method maps them to meanings.
         */
        private int is_comb;
        private int is_export;
        private int is_over;
        /**
         * Kept as a String, so the long digit sequence is held and compared as text and cannot
         * overflow an int.
         */
        private String order_sn;
        private int paid_price;
        private int pay_method;
        private int pay_status;
        /**
         * An int, so it is limited to the int range and reads 0 when no value was given.
         */
        private int pay_time;
        private ProvideUserBean provide_user;
        /**
         * provide_user_id and user_id are separate ints. Nothing ties provide_user_id to
         * provide_user.id, so the two can differ if they are filled separately.
         */
        private int provide_user_id;
        private int refund_price;
        /**
         * The order's own status; the express record and each goods entry keep separate status
         * fields that this class does not reconcile.
         */
        private int status;
        /**
         * Shown empty in the sample, but it stays null when never set, so display code must handle
         * both.
         */
        private String take_reason;
        /**
         * total_num and total_price summarize the goods list (1 and 10000 in the sample, matching
         * the single entry's num and total_price), but they are stored values, not computed from
         * goods.
         */
        private int total_num;
        private int total_price;
        private int type;
        private int user_id;

        public String getApply_imgs() {
            return apply_imgs;
        }

        public void setApply_imgs(String apply_imgs) {
            this.apply_imgs = apply_imgs;
        }

        public int getActual_price() {
            return actual_price;
        }

        /**
         * Returns the held address object itself, or null, so changes made through it affect this
         * order.
         */
        public AddressBean getAddress() {
            return address;
        }

        public int getComment_status() {
            return comment_status;
        }

        public int getConfirm_time() {
            return confirm_time;
        }

        public int getCoupon_price() {
            return coupon_price;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getDeliver_time() {
            return deliver_time;
        }

        public String getDesc() {
            return desc;
        }

        public ExpressBean getExpress() {
            return express;
        }

        public int getExpress_price() {
            return express_price;
        }

        public int getExpress_status() {
            return express_status;
        }

        public Object getFail_reason() {
            return fail_reason;
        }

        /**
         * Returns the stored list itself, so edits made through it change this order's goods.
         */
        public List<GoodsBean> getGoods() {
            return goods;
        }

        public int getGoods_price() {
            return goods_price;
        }

        public int getId() {
            return id;
        }

        public Object getInvoice() {
            return invoice;
        }

        public int getIs_comb() {
            return is_comb;
        }

        public int getIs_export() {
            return is_export;
        }

        public int getIs_over() {
            return is_over;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public int getPaid_price() {
            return paid_price;
        }

        public int getPay_method() {
            return pay_method;
        }

        public int getPay_status() {
            return pay_status;
        }

        public int getPay_time() {
            return pay_time;
        }


        public ProvideUserBean getProvide_user() {
            return provide_user;
        }

        public int getProvide_user_id() {
            return provide_user_id;
        }

        public int getRefund_price() {
            return refund_price;
        }

        public int getStatus() {
            return status;
        }

        public String getTake_reason() {
            return take_reason;
        }

        public int getTotal_num() {
            return total_num;
        }

        public int getTotal_price() {
            return total_price;
        }

        public int getType() {
            return type;
        }

        public int getUser_id() {
            return user_id;
        }

        /**
         * Setters store values as given with no range check, so negative prices or counts are
         * accepted unchanged.
         */
        public void setActual_price(int actual_price) {
            this.actual_price = actual_price;
        }

        public void setAddress(AddressBean address) {
            this.address = address;
        }

        public void setComment_status(int comment_status) {
            this.comment_status = comment_status;
        }

        public void setConfirm_time(int confirm_time) {
            this.confirm_time = confirm_time;
        }

        public void setCoupon_price(int coupon_price) {
            this.coupon_price = coupon_price;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setDeliver_time(int deliver_time) {
            this.deliver_time = deliver_time;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setExpress(ExpressBean express) {
            this.express = express;
        }

        public void setExpress_price(int express_price) {
            this.express_price = express_price;
        }

        public void setExpress_status(int express_status) {
            this.express_status = express_status;
        }

        public void setFail_reason(Object fail_reason) {
            this.fail_reason = fail_reason;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        public void setGoods_price(int goods_price) {
            this.goods_price = goods_price;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInvoice(Object invoice) {
            this.invoice = invoice;
        }

        public void setIs_comb(int is_comb) {
            this.is_comb = is_comb;
        }

        public void setIs_export(int is_export) {
            this.is_export = is_export;
        }

        public void setIs_over(int is_over) {
            this.is_over = is_over;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public void setPaid_price(int paid_price) {
            this.paid_price = paid_price;
        }

        public void setPay_method(int pay_method) {
            this.pay_method = pay_method;
        }

        public void setPay_status(int pay_status) {
            this.pay_status = pay_status;
        }

        public void setPay_time(int pay_time) {
            this.pay_time = pay_time;
        }


        public void setProvide_user(ProvideUserBean provide_user) {
            this.provide_user = provide_user;
        }

        public void setProvide_user_id(int provide_user_id) {
            this.provide_user_id = provide_user_id;
        }

        public void setRefund_price(int refund_price) {
            this.refund_price = refund_price;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTake_reason(String take_reason) {
            this.take_reason = take_reason;
        }

        public void setTotal_num(int total_num) {
            this.total_num = total_num;
        }

        public void setTotal_price(int total_price) {
            this.total_price = total_price;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        /**
         * Delivery address split into province, city, district and street text, plus a consignee
         * and a phone; order_id links it to an order by value only.
         */
        public static class AddressBean {

            private String address;
            private String city;
            private String consignee;
            private String district;
            private int order_id;
            /**
             * A long, so it holds digits only, drops any leading zero and reads 0 when unset.
             */
            private long phone;
            private String province;

            public String getAddress() {
                return address;
            }

            public String getCity() {
                return city;
            }

            public String getConsignee() {
                return consignee;
            }

            public String getDistrict() {
                return district;
            }

            public int getOrder_id() {
                return order_id;
            }

            public long getPhone() {
                return phone;
            }

            public String getProvince() {
                return province;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public void setConsignee(String consignee) {
                this.consignee = consignee;
            }

            public void setDistrict(String district) {
                this.district = district;
            }

            public void setOrder_id(int order_id) {
                this.order_id = order_id;
            }

            public void setPhone(long phone) {
                this.phone = phone;
            }

            public void setProvince(String province) {
                this.province = province;
            }
        }

        /**
         * Shipment record: carrier name and logo, tracking number, a raw content string and two
         * int state codes.
         */
        public static class ExpressBean {

            /**
             * Kept as one String, with no parsing here.
             */
            private String data_content;
            private String express_logo;
            private String express_name;
            /**
             * Kept as a String, so tracking numbers with letters or leading zeros survive as
             * given.
             */
            private String express_num;
            private int order_id;
            /**
             * sign_status and status are independent int codes that read 0 when absent; nothing
             * here derives one from the other.
             */
            private int sign_status;
            private int status;

            public String getData_content() {
                return data_content;
            }

            public String getExpress_logo() {
                return express_logo;
            }

            public String getExpress_name() {
                return express_name;
            }

            public String getExpress_num() {
                return express_num;
            }

            public int getOrder_id() {
                return order_id;
            }

            public int getSign_status() {
                return sign_status;
            }

            public int getStatus() {
                return status;
            }

            public void setData_content(String data_content) {
                this.data_content = data_content;
            }

            public void setExpress_logo(String express_logo) {
                this.express_logo = express_logo;
            }

            public void setExpress_name(String express_name) {
                this.express_name = express_name;
            }

            public void setExpress_num(String express_num) {
                this.express_num = express_num;
            }

            public void setOrder_id(int order_id) {
                this.order_id = order_id;
            }

            public void setSign_status(int sign_status) {
                this.sign_status = sign_status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }

        /**
         * One line item of the order, with its own ids, prices, flags and status.
         */
        public static class GoodsBean {
            /**
             * goods_comb_id : 0
             * goods_cover : goods/180312/1719522230.png
             * goods_id : 36
             * goods_name : ebtgohalves sdf ofjs dfn hlgkklfj kjgn sld fnksdfsd sfhdf
             * goods_shop_comb_num : 2
             * goods_shop_comb_price : 12500
             * id : 942528
             * is_comment : 1
             * is_once_refund : 1
             * num : 1
             * order_id : 1034942
             * sale_price : 10000
             * sale_total_price : 10000
             * sku_id : 323
             * sku_name : 产品ssss9
             * status : 1
             * total_price : 10000
             */

            private int goods_comb_id;
            /**
             * Holds the path text as received, which in the sample is relative; nothing here adds
             * a prefix to it or checks it.
             */
            private String goods_cover;
            private int goods_id;
            private String goods_name;
            private int goods_shop_comb_num;
            private int goods_shop_comb_price;
            private int id;
            /**
             * is_comment and is_once_refund are int flags that read 0 when absent and are not
             * turned into booleans.
             */
            private int is_comment;
            private int is_once_refund;
            private int num;
            private int order_id;
            /**
             * sale_price, sale_total_price and total_price are separate stored ints. In the
             * sample, sale_total_price is sale_price times num (10000 × 1 = 10000), but changing
             * num updates neither total.
             */
            private int sale_price;
            private int sale_total_price;
            /**
             * sku_id and sku_name are set independently; nothing keeps the name in step with the
             * id.
             */
            private int sku_id;
            private String sku_name;
            private int status;
            private int total_price;

            public int getGoods_comb_id() {
                return goods_comb_id;
            }

            public String getGoods_cover() {
                return goods_cover;
            }

            public int getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public int getGoods_shop_comb_num() {
                return goods_shop_comb_num;
            }

            public int getGoods_shop_comb_price() {
                return goods_shop_comb_price;
            }

            public int getId() {
                return id;
            }

            public int getIs_comment() {
                return is_comment;
            }

            public int getIs_once_refund() {
                return is_once_refund;
            }

            public int getNum() {
                return num;
            }

            public int getOrder_id() {
                return order_id;
            }

            public int getSale_price() {
                return sale_price;
            }

            public int getSale_total_price() {
                return sale_total_price;
            }

            public int getSku_id() {
                return sku_id;
            }

            public String getSku_name() {
                return sku_name;
            }

            public int getStatus() {
                return status;
            }

            public int getTotal_price() {
                return total_price;
            }

            public void setGoods_comb_id(int goods_comb_id) {
                this.goods_comb_id = goods_comb_id;
            }

            public void setGoods_cover(String goods_cover) {
                this.goods_cover = goods_cover;
            }

            public void setGoods_id(int goods_id) {
                this.goods_id = goods_id;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public void setGoods_shop_comb_num(int goods_shop_comb_num) {
                this.goods_shop_comb_num = goods_shop_comb_num;
            }

            public void setGoods_shop_comb_price(int goods_shop_comb_price) {
                this.goods_shop_comb_price = goods_shop_comb_price;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIs_comment(int is_comment) {
                this.is_comment = is_comment;
            }

            public void setIs_once_refund(int is_once_refund) {
                this.is_once_refund = is_once_refund;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public void setOrder_id(int order_id) {
                this.order_id = order_id;
            }

            public void setSale_price(int sale_price) {
                this.sale_price = sale_price;
            }

            public void setSale_total_price(int sale_total_price) {
                this.sale_total_price = sale_total_price;
            }

            public void setSku_id(int sku_id) {
                this.sku_id = sku_id;
            }

            public void setSku_name(String sku_name) {
                this.sku_name = sku_name;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setTotal_price(int total_price) {
                this.total_price = total_price;
            }
        }

        /**
         * Minimal user reference with an id and a username; its id is separate from the order's
         * provide_user_id field.
         */
        public static class ProvideUserBean {

            private int id;
            private String username;

            public int getId() {
                return id;
            }

            public String getUsername() {
                return username;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setUsername(String username) {
                this.username = username;
            }
        }
    }
}
