/*
 * Holds the same status, error code, error message and untyped data list as GetPhoneCodeBean, but
 * here list is a boolean read through isList().
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

public class GetPhoneCodeBean2 {

    private String error_code;
    private String error_msg;
    /**
     * This defaults to false until setList(true) is called, so an unset flag and an explicit false
     * look the same to callers.
     */
    private boolean list;
    private boolean status;
    private List<?> data;

    public List<?> getData() {
        return data;
    }

    public String getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public boolean isList() {
        return list;
    }

    public boolean isStatus() {
        return status;
    }

    public void setData(List<?> data) {
        this.data = data;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public void setList(boolean list) {
        this.list = list;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
