/*
 * Shapes a response envelope that differs from its siblings: data is an untyped list and list is a
 * boolean flag. Only getters and setters are present.
 */
package com.business.zhi20.bean;

import java.util.List;

public class ForgetPwsBean {
    /**
     * Untyped payload list; nothing in this class reads its elements.
     */
    private List<?> data;
    private String error_code;
    private String error_msg;
    /**
     * A boolean here, not a list; its getter is therefore isList.
     */
    private boolean list;
    private boolean status;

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
