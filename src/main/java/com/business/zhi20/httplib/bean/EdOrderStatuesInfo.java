/*
 * Carries a list of status entries, each pairing an int count with a status_code string and a text
 * string, inside the same code, message and time envelope used by the sibling holders. Here data
 * is a List directly rather than an object wrapping a list, so there is no page total.
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

public class EdOrderStatuesInfo {

    private int code;
    private String message;
    private int time;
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

        private int count;
        /**
         * status_code is a String, unlike the int status fields in the order holders, so matching
         * the two needs a conversion.
         */
        private String status_code;
        private String text;

        public int getCount() {
            return count;
        }

        public String getStatus_code() {
            return status_code;
        }

        public String getText() {
            return text;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setStatus_code(String status_code) {
            this.status_code = status_code;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
