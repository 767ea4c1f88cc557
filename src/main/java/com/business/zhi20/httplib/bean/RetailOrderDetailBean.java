/*
 * Holds a retail order detail response as plain mutable objects. An outer wrapper carries a
 * boolean status, an error code and message, an untyped list, and one DataBean for the order.
 * DataBean nests earnings, address, user, a single express record, a list of goods lines and a
 * list of further express records, each a static nested class with paired getters and setters. No
 * method computes or checks anything: each setter stores its argument and each getter hands back
 * the stored reference, so callers share state with the bean. All eight classes implement
 * Serializable, so Java serialization of the tree succeeds only if the untyped Object and List<?>
 * fields hold serializable values.
 */
package com.business.zhi20.httplib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so only the implicit no-argument one exists and an instance is
 * filled field by field through the setters afterwards; none of the fields is final.
 */
public class RetailOrderDetailBean implements Serializable {

    /**
     * Null until setData runs, so calling getData().getId() on a freshly built wrapper throws
     * NullPointerException.
     */
    private DataBean data;
    /**
     * A primitive boolean reads false when never set, so a caller cannot tell an explicit false
     * from an absent value.
     */
    private boolean status;
    /**
     * Kept as a String rather than a number, so any leading zeros or non-digit characters survive,
     * and comparisons must use equals, not ==.
     */
    private String error_code;
    private String error_msg;
    /**
     * Typed List<?>, so elements come back only as Object and nothing but null can be added
     * through this reference; it has no link to the goods list inside DataBean.
     */
    private List<?> list;

    public DataBean getData() {
        return data;
    }

    /**
     * Named isStatus rather than getStatus because the property is a boolean, following the
     * JavaBeans naming pattern for boolean getters.
     */
    public boolean isStatus() {
        return status;
    }

    public String getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    /**
     * Returns the stored list itself, not a copy, so removing elements through the result changes
     * this bean.
     */
    public List<?> getList() {
        return list;
    }

    /**
     * Accepts null and replaces any earlier DataBean whole; nothing from the old one is merged in.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public void setStatus(boolean status) {
        this.status = status;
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

    /**
     * Static nested class, so it can be built without an outer RetailOrderDetailBean instance and
     * attached later through setData.
     */
    public static class DataBean implements Serializable {

        /**
         * Like every int field in DataBean, defaults to 0 when never set, so a 0 read back cannot
         * be told apart from a value that was never supplied.
         */
        private int id;
        private int type;
        private int user_id;
        private int provide_user_id;
        private String order_sn;
        /**
         * An int here, while the outer wrapper's status is a boolean; the two fields share a name
         * but not a type, and neither is derived from the other.
         */
        private int status;
        /**
         * An object reference, so unlike the int fields beside it this stays null until
         * setEarnings runs.
         */
        private EarningsBean earnings;
        private int express_status;
        private int express_price;
        /**
         * Time fields are mixed in type: deliver_time, pay_time and confirm_time are ints, while
         * created_at is a String, so comparing them needs a conversion first.
         */
        private int deliver_time;
        /**
         * The price fields of DataBean are independent ints: no method adds or subtracts them, so
         * total_price is whatever was last set and is never recomputed from goods_price,
         * express_price or coupon_price.
         */
        private int paid_price;
        private int total_num;
        /**
         * Typed Object, as are apply_imgs, take_reason and fail_reason, so any value can be stored
         * and a caller must check the runtime type before casting.
         */
        private Object invoice;
        private int coupon_price;
        private int goods_price;
        private int total_price;
        private int pay_method;
        private int pay_status;
        private int pay_time;
        private AddressBean address;
        /**
         * A single express record kept apart from the new_express list; setting one never touches
         * the other.
         */
        private ExpressBean express;
        private Object apply_imgs;
        private Object take_reason;
        private Object fail_reason;
        private int actual_price;
        private int refund_price;
        private int comment_status;
        /**
         * is_comb, is_export and is_over are ints, not booleans, so code testing them compares
         * against numbers and any int, including negatives, can be stored.
         */
        private int is_comb;
        private String created_at;
        private int confirm_time;
        private int is_export;
        private int is_over;
        private String desc;
        private UserBean user;
        /**
         * Null rather than an empty list until setGoods runs, so iterating getGoods() on a fresh
         * DataBean throws NullPointerException.
         */
        private List<GoodsBean> goods;
        /**
         * NewExpressBean implements Serializable, so this bean can be Java-serialized whatever
         * new_express holds.
         */
        private List<NewExpressBean> new_express;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getUser_id() {
            return user_id;
        }

        public int getProvide_user_id() {
            return provide_user_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public int getStatus() {
            return status;
        }

        public EarningsBean getEarnings() {
            return earnings;
        }

        public int getExpress_status() {
            return express_status;
        }

        public int getExpress_price() {
            return express_price;
        }

        public int getDeliver_time() {
            return deliver_time;
        }

        public int getPaid_price() {
            return paid_price;
        }

        public int getTotal_num() {
            return total_num;
        }

        public Object getInvoice() {
            return invoice;
        }

        public int getCoupon_price() {
            return coupon_price;
        }

        public int getGoods_price() {
            return goods_price;
        }

        public int getTotal_price() {
            return total_price;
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

        public AddressBean getAddress() {
            return address;
        }

        public ExpressBean getExpress() {
            return express;
        }

        public Object getApply_imgs() {
            return apply_imgs;
        }

        public Object getTake_reason() {
            return take_reason;
        }

        public Object getFail_reason() {
            return fail_reason;
        }

        public int getActual_price() {
            return actual_price;
        }

        public int getRefund_price() {
            return refund_price;
        }

        public int getComment_status() {
            return comment_status;
        }

        public int getIs_comb() {
            return is_comb;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getConfirm_time() {
            return confirm_time;
        }

        public int getIs_export() {
            return is_export;
        }

        public int getIs_over() {
            return is_over;
        }

        public String getDesc() {
            return desc;
        }

        /**
         * Hands out the live list, so adding a GoodsBean through the result changes this order
         * without any call to setGoods.
         */
        public List<GoodsBean> getGoods() {
            return goods;
        }

        /**
         * Also returns the stored list, so setOpen called on one of its elements is seen by every
         * holder of this DataBean.
         */
        public List<NewExpressBean> getNew_express() {
            return new_express;
        }

        public UserBean getUser() {
            return user;
        }

        /**
         * Stores the reference given; later changes to that UserBean show through getUser.
         */
        public void setUser(UserBean user) {
            this.user = user;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setProvide_user_id(int provide_user_id) {
            this.provide_user_id = provide_user_id;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        /**
         * Like every setter in these classes, takes any int, including negatives, with no range
         * check.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public void setEarnings(EarningsBean earnings) {
            this.earnings = earnings;
        }

        public void setExpress_status(int express_status) {
            this.express_status = express_status;
        }

        public void setExpress_price(int express_price) {
            this.express_price = express_price;
        }

        public void setDeliver_time(int deliver_time) {
            this.deliver_time = deliver_time;
        }

        public void setPaid_price(int paid_price) {
            this.paid_price = paid_price;
        }

        public void setTotal_num(int total_num) {
            this.total_num = total_num;
        }

        public void setInvoice(Object invoice) {
            this.invoice = invoice;
        }

        public void setCoupon_price(int coupon_price) {
            this.coupon_price = coupon_price;
        }

        public void setGoods_price(int goods_price) {
            this.goods_price = goods_price;
        }

        public void setTotal_price(int total_price) {
            this.total_price = total_price;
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

        /**
         * Passing null clears the address; getAddress then returns null rather than an empty
         * AddressBean.
         */
        public void setAddress(AddressBean address) {
            this.address = address;
        }

        public void setExpress(ExpressBean express) {
            this.express = express;
        }

        public void setApply_imgs(Object apply_imgs) {
            this.apply_imgs = apply_imgs;
        }

        public void setTake_reason(Object take_reason) {
            this.take_reason = take_reason;
        }

        public void setFail_reason(Object fail_reason) {
            this.fail_reason = fail_reason;
        }

        public void setActual_price(int actual_price) {
            this.actual_price = actual_price;
        }

        public void setRefund_price(int refund_price) {
            this.refund_price = refund_price;
        }

        public void setComment_status(int comment_status) {
            this.comment_status = comment_status;
        }

        public void setIs_comb(int is_comb) {
            this.is_comb = is_comb;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setConfirm_time(int confirm_time) {
            this.confirm_time = confirm_time;
        }

        public void setIs_export(int is_export) {
            this.is_export = is_export;
        }

        public void setIs_over(int is_over) {
            this.is_over = is_over;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        /**
         * Replacing the list drops any isOpen flags set on elements of the old list, since those
         * flags live in the elements themselves.
         */
        public void setNew_express(List<NewExpressBean> new_express) {
            this.new_express = new_express;
        }

        /**
         * Two separate int figures; neither getter derives one from the other.
         */
        public static class EarningsBean implements Serializable{

            private int get_money;
            private int total_earnings;

            public int getGet_money() {
                return get_money;
            }

            public int getTotal_earnings() {
                return total_earnings;
            }

            public void setGet_money(int get_money) {
                this.get_money = get_money;
            }

            public void setTotal_earnings(int total_earnings) {
                this.total_earnings = total_earnings;
            }
        }

        /**
         * Carries its own order_id, and nothing here checks that it matches the id of the
         * enclosing DataBean.
         */
        public static class AddressBean implements Serializable{

            private int order_id;
            private String province;
            private String city;
            private String district;
            private String address;
            private String consignee;
            /**
             * A long, not an int: an 11-digit value such as 12345678901 exceeds int's maximum of
             * 2147483647 but fits in a long, whose maximum is 9223372036854775807.
             */
            private long phone;

            public int getOrder_id() {
                return order_id;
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

            public String getConsignee() {
                return consignee;
            }

            /**
             * Returns 0 when never set, and because a long keeps no leading zeros, turning it into
             * text with String.valueOf loses any the source value had.
             */
            public long getPhone() {
                return phone;
            }

            public void setOrder_id(int order_id) {
                this.order_id = order_id;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public void setDistrict(String district) {
                this.district = district;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setConsignee(String consignee) {
                this.consignee = consignee;
            }

            public void setPhone(long phone) {
                this.phone = phone;
            }
        }

        /**
         * Keeps only an id and a username.
         */
        public static class UserBean implements  Serializable{
            /**
             * Separate from DataBean.user_id; no code here fills one from the other or checks that
             * they agree.
             */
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

        /**
         * ExpressBean carries the same shipping fields as NewExpressBean. Unlike NewExpressBean,
         * it has no isOpen flag.
         */
        public static class ExpressBean implements Serializable{

            /**
             * order_id appears again at this level, as in AddressBean and GoodsBean; it is stored
             * exactly as set and is not taken from the parent order.
             */
            private int order_id;
            private String express_name;
            private String express_num;
            private String express_logo;
            private int sign_status;
            /**
             * Kept as one String; this class does no parsing of its content, so any structure
             * inside must be read by the caller.
             */
            private String data_content;
            private int status;

            public int getOrder_id() {
                return order_id;
            }

            public String getExpress_name() {
                return express_name;
            }

            public String getExpress_num() {
                return express_num;
            }

            public String getExpress_logo() {
                return express_logo;
            }

            public int getSign_status() {
                return sign_status;
            }

            public String getData_content() {
                return data_content;
            }

            public int getStatus() {
                return status;
            }

            public void setOrder_id(int order_id) {
                this.order_id = order_id;
            }

            public void setExpress_name(String express_name) {
                this.express_name = express_name;
            }

            public void setExpress_num(String express_num) {
                this.express_num = express_num;
            }

            public void setExpress_logo(String express_logo) {
                this.express_logo = express_logo;
            }

            public void setSign_status(int sign_status) {
                this.sign_status = sign_status;
            }

            public void setData_content(String data_content) {
                this.data_content = data_content;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }

        /**
         * One entry in DataBean.goods; each instance is independent, and the list may hold several
         * with the same goods_id, since nothing here removes duplicates.
         */
        public static class GoodsBean  implements Serializable{

            private int id;
            private int order_id;
            private int goods_id;
            private int goods_comb_id;
            private int sku_id;
            private String sku_name;
            private String goods_cover;
            private String goods_name;
            private int num;
            /**
             * num, sale_price, total_price and sale_total_price are stored as given; no method
             * multiplies num by a price or checks one total against another.
             */
            private int total_price;
            private int sale_total_price;
            private int is_once_refund;
            private int status;
            private int goods_shop_comb_num;
            private int goods_shop_comb_price;
            private int sale_price;
            /**
             * An int, not a boolean, like is_once_refund above, so callers compare it against
             * numbers.
             */
            private int is_comment;

            public int getId() {
                return id;
            }

            public int getOrder_id() {
                return order_id;
            }

            public int getGoods_id() {
                return goods_id;
            }

            public int getGoods_comb_id() {
                return goods_comb_id;
            }

            public int getSku_id() {
                return sku_id;
            }

            public String getSku_name() {
                return sku_name;
            }

            public String getGoods_cover() {
                return goods_cover;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public int getNum() {
                return num;
            }

            public int getTotal_price() {
                return total_price;
            }

            public int getSale_total_price() {
                return sale_total_price;
            }

            public int getIs_once_refund() {
                return is_once_refund;
            }

            public int getStatus() {
                return status;
            }

            public int getGoods_shop_comb_num() {
                return goods_shop_comb_num;
            }

            public int getGoods_shop_comb_price() {
                return goods_shop_comb_price;
            }

            public int getSale_price() {
                return sale_price;
            }

            public int getIs_comment() {
                return is_comment;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setOrder_id(int order_id) {
                this.order_id = order_id;
            }

            public void setGoods_id(int goods_id) {
                this.goods_id = goods_id;
            }

            public void setGoods_comb_id(int goods_comb_id) {
                this.goods_comb_id = goods_comb_id;
            }

            public void setSku_id(int sku_id) {
                this.sku_id = sku_id;
            }

            public void setSku_name(String sku_name) {
                this.sku_name = sku_name;
            }

            public void setGoods_cover(String goods_cover) {
                this.goods_cover = goods_cover;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public void setTotal_price(int total_price) {
                this.total_price = total_price;
            }

            public void setSale_total_price(int sale_total_price) {
                this.sale_total_price = sale_total_price;
            }

            public void setIs_once_refund(int is_once_refund) {
                this.is_once_refund = is_once_refund;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setGoods_shop_comb_num(int goods_shop_comb_num) {
                this.goods_shop_comb_num = goods_shop_comb_num;
            }

            public void setGoods_shop_comb_price(int goods_shop_comb_price) {
                this.goods_shop_comb_price = goods_shop_comb_price;
            }

            public void setSale_price(int sale_price) {
                this.sale_price = sale_price;
            }

            public void setIs_comment(int is_comment) {
                this.is_comment = is_comment;
            }
        }

        /**
         * Like the other nested types here, this implements Serializable, so it does not limit
         * serializing the enclosing DataBean.
         */
        public static class NewExpressBean implements Serializable {

            private int order_id;
            private int status;
            private String express_num;
            private String express_name;
            private String express_logo;
            private int sign_status;
            private String data_content;
            /**
             * The one field that ExpressBean lacks; a primitive boolean, so each element starts
             * false until setOpen(true) is called on it.
             */
            private boolean isOpen;

            public int getOrder_id() {
                return order_id;
            }

            public int getStatus() {
                return status;
            }

            public String getExpress_num() {
                return express_num;
            }

            public String getExpress_name() {
                return express_name;
            }

            public String getExpress_logo() {
                return express_logo;
            }

            public int getSign_status() {
                return sign_status;
            }

            public String getData_content() {
                return data_content;
            }

            /**
             * In JavaBeans terms this pair forms a boolean property named open, with getter isOpen
             * and setter setOpen, not isIsOpen.
             */
            public boolean isOpen() {
                return isOpen;
            }

            /**
             * The parameter is named open, so this plain assignment reaches the field without
             * this.; naming the parameter isOpen would make it assign to itself and leave the
             * field unchanged.
             */
            public void setOpen(boolean open) {
                isOpen = open;
            }

            public void setOrder_id(int order_id) {
                this.order_id = order_id;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setExpress_num(String express_num) {
                this.express_num = express_num;
            }

            public void setExpress_name(String express_name) {
                this.express_name = express_name;
            }

            public void setExpress_logo(String express_logo) {
                this.express_logo = express_logo;
            }

            public void setSign_status(int sign_status) {
                this.sign_status = sign_status;
            }

            public void setData_content(String data_content) {
                this.data_content = data_content;
            }
        }
    }
}
