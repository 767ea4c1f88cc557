/*
 * Lists payment options, each with pay_code, pay_img and pay_name strings, under the code, message
 * and time envelope. The nested entry has the same three fields as PayListBean in
 * EdSignTrainingDetailOrderInfo, but the two are distinct classes, so one cannot be assigned to
 * the other without copying field by field.
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

public class EdPayWayListInfo {

    private int code;
    private String message;
    private int time;
    /**
     * data stays null until setData runs, so an unset list and an empty list are two different
     * states for callers.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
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

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public static class DataBean {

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
