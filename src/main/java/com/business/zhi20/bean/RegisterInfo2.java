/*
 * Response shape whose payload is a single boolean in data, beside a status flag, error fields and
 * an untyped list.
 */
package com.business.zhi20.bean;

import java.util.List;

public class RegisterInfo2 {
    /**
     * A boolean result, read with isData rather than getData.
     */
    private boolean data;
    private String error_code;
    private String error_msg;
    private List<?> list;
    private boolean status;

    public boolean isData() {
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

    public void setData(boolean data) {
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
