/*
 * Holds a response envelope with a boolean status, an error code and message and an untyped list.
 * Its data object carries one boolean, is_paypal.
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

public class CreateBankCard {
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

    /**
     * Until set, is_paypal is false, so a missing value reads the same as an explicit false.
     */
    public static class DataBean {
        private boolean is_paypal;

        /**
         * The getter name comes from prefixing "is" to the property name Is_paypal, which is why
         * the word appears twice.
         */
        public boolean isIs_paypal() {
            return is_paypal;
        }

        public void setIs_paypal(boolean is_paypal) {
            this.is_paypal = is_paypal;
        }
    }
}
