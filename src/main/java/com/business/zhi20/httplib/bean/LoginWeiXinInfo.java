/*
 * Holds a login reply as an envelope of boolean status, error code, error message and untyped
 * list, plus under data two int flags, status and is_perfect, both 1 in the sample. The nested
 * status is its own int field, separate from the envelope's boolean status.
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

/**
 * description：微信登录的bean
 */

public class LoginWeiXinInfo {

    /**
     * data : {"status":1,"is_perfect":1}
     * error_code :
     * error_msg :
     * list : []
     * status : true
     */

    private DataBean data;
    private String error_code;
    private String error_msg;
    /**
     * Envelope success flag; a boolean field defaults to false when never set.
     */
    private boolean status;
    private List<?> list;

    public DataBean getData() {
        return data;
    }

    public String getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public boolean isStatus() {
        return status;
    }

    public List<?> getList() {
        return list;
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

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setList(List<?> list) {
        this.list = list;
    }

    /**
     * Both flags are ints rather than booleans, so callers compare them with numbers; each reads 0
     * when never set.
     */
    public static class DataBean {
        /**
         * status : 1
         * is_perfect : 1
         */

        private int status;
        private int is_perfect;

        public int getStatus() {
            return status;
        }

        public int getIs_perfect() {
            return is_perfect;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setIs_perfect(int is_perfect) {
            this.is_perfect = is_perfect;
        }
    }
}
