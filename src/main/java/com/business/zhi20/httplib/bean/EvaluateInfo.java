/*
 * Holds a response made of a numeric code, a message, a time value and a data block. The data
 * block carries order numbers and a list of goods lines, each with ids, name, images, count, price
 * and a comment flag. Callers read getData() and then getList(), and walk the ListBean entries.
 * Every accessor returns its stored field directly, with no validation or derived values, and
 * unset fields keep Java defaults: 0 for ints and null for strings and lists.
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

public class EvaluateInfo {

    private int code;
    private DataBean data;
    private String message;
    private int time;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getTime() {
        return time;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public static class DataBean {
        /**
         * orderNo and orderInfoNo are public, so they can be read or written directly. orderInfoNo
         * has no getter or setter and is reachable only that way.
         */
        public String orderNo;
        public String orderInfoNo;
        /**
         * This is null until setList is called, so getList() can return null as well as an empty
         * list, and code that iterates it has to handle both cases.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public static class ListBean {

            private int course_id;
            private int goods_id;
            private String goods_img;
            private String goods_name;
            private int goods_num;
            /**
             * goods_price is kept as text rather than a number, so any sum or comparison needs
             * parsing first.
             */
            private String goods_price;
            /**
             * is_comment is an int, not a boolean, and getIs_comment() returns the raw value,
             * which is 0 by default.
             */
            private int is_comment;
            private String img;

            public int getCourse_id() {
                return course_id;
            }

            public int getGoods_id() {
                return goods_id;
            }

            public String getGoods_img() {
                return goods_img;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public int getGoods_num() {
                return goods_num;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getImg() {
                return img;
            }

            public int getIs_comment() {
                return is_comment;
            }

            public void setCourse_id(int course_id) {
                this.course_id = course_id;
            }

            public void setGoods_id(int goods_id) {
                this.goods_id = goods_id;
            }

            public void setGoods_img(String goods_img) {
                this.goods_img = goods_img;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public void setGoods_num(int goods_num) {
                this.goods_num = goods_num;
            }

            public void setGoods_price(String goods_price) {
                this.goods_price = goods_price;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setIs_comment(int is_comment) {
                this.is_comment = is_comment;
            }
        }
    }
}
