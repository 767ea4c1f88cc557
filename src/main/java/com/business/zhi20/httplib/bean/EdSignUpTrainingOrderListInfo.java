/*
 * Holds one page of orders: an envelope of code, message and time around a data object with an
 * all_page total and a list of order entries. Each entry has a goods name and count, a fee, a
 * total, an int status with its text, a ticket id and a list of status_button strings. Every class
 * implements Serializable without a serialVersionUID, so the JVM derives the serial identity from
 * the field layout, and any added or renamed field breaks reading of older serialized copies.
 */
package com.business.zhi20.httplib.bean;

import java.io.Serializable;
import java.util.List;

public class EdSignUpTrainingOrderListInfo implements Serializable {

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

    public static class DataBean implements Serializable {

        private int all_page;
        /**
         * list is null until setList runs, so an unset page and an empty page look different to
         * callers.
         */
        private List<ListBean> list;

        public int getAll_page() {
            return all_page;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setAll_page(int all_page) {
            this.all_page = all_page;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable{

            private String fee;
            private String goods_name;
            private int goods_num;
            private String img;
            private String order_no;
            /**
             * status and status_text are stored independently. Setting status does not update
             * status_text, so both have to be set together to stay consistent.
             */
            private int status;
            private String status_text;
            private int ticket_id;
            /**
             * total_money, like fee, is a String, and neither is derived from goods_num, so a
             * caller wanting a product must parse and multiply it itself.
             */
            private String total_money;
            /**
             * For this object to serialize, the list instance set here must itself be
             * serializable, as ArrayList is.
             */
            private List<String> status_button;

            public String getFee() {
                return fee;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public int getGoods_num() {
                return goods_num;
            }

            public String getImg() {
                return img;
            }

            public String getOrder_no() {
                return order_no;
            }

            public int getStatus() {
                return status;
            }

            public List<String> getStatus_button() {
                return status_button;
            }

            public String getStatus_text() {
                return status_text;
            }

            public int getTicket_id() {
                return ticket_id;
            }

            public String getTotal_money() {
                return total_money;
            }

            public void setFee(String fee) {
                this.fee = fee;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public void setGoods_num(int goods_num) {
                this.goods_num = goods_num;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setOrder_no(String order_no) {
                this.order_no = order_no;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setStatus_button(List<String> status_button) {
                this.status_button = status_button;
            }

            public void setStatus_text(String status_text) {
                this.status_text = status_text;
            }

            public void setTicket_id(int ticket_id) {
                this.ticket_id = ticket_id;
            }

            public void setTotal_money(String total_money) {
                this.total_money = total_money;
            }
        }
    }
}
