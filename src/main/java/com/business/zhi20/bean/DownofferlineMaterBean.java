/*
 * Shapes a response whose payload DataBean carries only an email string, alongside the same
 * status, error code, error message and untyped list fields as its sibling response beans. There
 * is no logic beyond getters and setters.
 */
package com.business.zhi20.bean;

import java.util.List;

public class DownofferlineMaterBean {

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
     * Payload with a single field; it is null until setData is called.
     */
    public static class DataBean {
        /**
         * Stored as given, with no format check.
         */
        private String email;

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }
    }
}
