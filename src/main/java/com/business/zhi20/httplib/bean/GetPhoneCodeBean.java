/*
 * Holds a result with a status flag, an error code and message, and two untyped lists, data and
 * list, with no other payload fields.
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

public class GetPhoneCodeBean {

    private String error_code;
    private String error_msg;
    private boolean status;
    /**
     * Both lists are List<?>, so their entries are read as Object, and each list is null until
     * set.
     */
    private List<?> data;
    private List<?> list;

    public List<?> getData() {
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


    public void setData(List<?> data) {
        this.data = data;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    public List<?> getList() {
        return list;
    }

    public void setList(List<?> list) {
        this.list = list;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
