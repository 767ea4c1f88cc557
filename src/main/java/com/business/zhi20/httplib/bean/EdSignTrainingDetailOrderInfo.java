/*
 * Describes an order awaiting payment: an envelope of code, message and time around a data object
 * with an order number, fee, quantity, total and a list of payment options. All classes implement
 * Serializable. The nested PayListBean repeats the fields of EdPayWayListInfo.DataBean as its own
 * class, so a list from one response cannot be put into the other without copying each entry.
 */
package com.business.zhi20.httplib.bean;

import java.io.Serializable;
import java.util.List;

public class EdSignTrainingDetailOrderInfo implements Serializable{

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

    public static class DataBean implements Serializable{

        private String create_time;
        /**
         * fee and total_money are separate strings and goods_num is an int. Nothing here computes
         * total_money from fee times goods_num: fee "10" with goods_num 3 leaves total_money at
         * whatever was set, not "30".
         */
        private String fee;
        private int goods_num;
        /**
         * id is a String here, while EdSignTrainingDetailInfo keeps id as an int, so passing one
         * to the other needs a conversion.
         */
        private String id;
        private String img;
        private String order_no;
        private String title;
        private String total_money;
        /**
         * pay_list is null until set, and getPay_list hands back that same list, not a copy.
         */
        private List<PayListBean> pay_list;

        public String getCreate_time() {
            return create_time;
        }

        public String getFee() {
            return fee;
        }

        public int getGoods_num() {
            return goods_num;
        }

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getOrder_no() {
            return order_no;
        }

        public List<PayListBean> getPay_list() {
            return pay_list;
        }

        public String getTitle() {
            return title;
        }

        public String getTotal_money() {
            return total_money;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public void setGoods_num(int goods_num) {
            this.goods_num = goods_num;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public void setPay_list(List<PayListBean> pay_list) {
            this.pay_list = pay_list;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTotal_money(String total_money) {
            this.total_money = total_money;
        }

        public static class PayListBean implements Serializable{

            private String pay_code;
            private String pay_img;
            private String pay_name;

            public String getPay_code() {
                return pay_code;
            }

            public String getPay_img() {
                return pay_img;
            }

            public String getPay_name() {
                return pay_name;
            }

            public void setPay_code(String pay_code) {
                this.pay_code = pay_code;
            }

            public void setPay_img(String pay_img) {
                this.pay_img = pay_img;
            }

            public void setPay_name(String pay_name) {
                this.pay_name = pay_name;
            }
        }
    }
}
