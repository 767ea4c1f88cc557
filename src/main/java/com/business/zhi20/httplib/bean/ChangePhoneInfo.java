/*
 * Carries a phone-change response: a success flag, an error code and message, an untyped list, and
 * a nested object with one integer token. Each member only stores or returns a field, so whoever
 * fills the object decides which parts are null.
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

public class ChangePhoneInfo {
    /**
     * data : {"edit_phone_token":1}
     * list : []
     * error_code :
     * error_msg :
     * status : true
     */

    private DataBean data;
    /**
     * The error strings sit beside the boolean status with nothing linking them, so callers read
     * each one separately.
     */
    private String error_code;
    private String error_msg;
    /**
     * A wildcard list, so its elements can be read only as Object.
     */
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
     * Holds the token as an int, so an absent value reads as 0, the int default.
     */
    public static class DataBean {
        /**
         * edit_phone_token : 1
         */

        private int edit_phone_token;

        public int getEdit_phone_token() {
            return edit_phone_token;
        }

        public void setEdit_phone_token(int edit_phone_token) {
            this.edit_phone_token = edit_phone_token;
        }
    }
}
