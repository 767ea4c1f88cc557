/*
 * Response shape for a request whose payload is a single String in data, alongside status, error
 * fields and an untyped list. Setters and getters only store and return values.
 */
package com.business.zhi20.bean;

import java.util.List;

public class PicturePopularizeBean {

    private boolean status;
    /**
     * Here data is a String, unlike the same-named field in other response classes in this
     * package.
     */
    private String data;
    private String error_code;
    private String error_msg;
    /**
     * Wildcard list, so elements read back only as Object.
     */
    private List<?> list;

    public String getData() {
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

    public void setData(String data) {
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
}
