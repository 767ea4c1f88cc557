/*
 * Holds a result with status, error code and message, an untyped list, and a data block of flags.
 * The flags are is_app_pass, is_dealer, is_perfect, is_subscribe, is_user and is_wechat_auth. The
 * block also has an mp_qrcode string and a parent value. Each flag is an int returned by its
 * getter, and the class draws no conclusion from any of them.
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

public class IsLoginInfo {

    private DataBean data;
    private String error_code;
    private String error_msg;
    private List<?> list;
    private boolean status;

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

    public static class DataBean {

        /**
         * Each is_ field is an int that defaults to 0 until set, so an object that was never
         * filled reads as all zero, and nothing here limits the values to 0 or 1.
         */
        private int is_app_pass;
        private int is_dealer;
        private int is_perfect;
        private int is_subscribe;
        private int is_user;
        private int is_wechat_auth;
        /**
         * mp_qrcode is a plain string, and no image decoding or URL check happens in this class.
         */
        private String mp_qrcode;
        /**
         * parent is a single int, unlike the parent_user_id fields in the other response types,
         * and this class gives it no further structure.
         */
        private int parent;

        public int getIs_app_pass() {
            return is_app_pass;
        }

        public int getIs_dealer() {
            return is_dealer;
        }

        public int getIs_perfect() {
            return is_perfect;
        }

        public int getIs_subscribe() {
            return is_subscribe;
        }

        public int getIs_user() {
            return is_user;
        }

        public int getIs_wechat_auth() {
            return is_wechat_auth;
        }

        public String getMp_qrcode() {
            return mp_qrcode;
        }

        public int getParent() {
            return parent;
        }

        public void setIs_app_pass(int is_app_pass) {
            this.is_app_pass = is_app_pass;
        }

        public void setIs_dealer(int is_dealer) {
            this.is_dealer = is_dealer;
        }

        public void setIs_perfect(int is_perfect) {
            this.is_perfect = is_perfect;
        }

        public void setIs_subscribe(int is_subscribe) {
            this.is_subscribe = is_subscribe;
        }

        public void setIs_user(int is_user) {
            this.is_user = is_user;
        }

        public void setIs_wechat_auth(int is_wechat_auth) {
            this.is_wechat_auth = is_wechat_auth;
        }

        public void setMp_qrcode(String mp_qrcode) {
            this.mp_qrcode = mp_qrcode;
        }

        public void setParent(int parent) {
            this.parent = parent;
        }
    }
}
