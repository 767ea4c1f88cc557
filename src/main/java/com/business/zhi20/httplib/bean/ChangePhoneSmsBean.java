/*
 * Carries a response whose data part is an untyped list and whose list part is a boolean flag, the
 * reverse of the sibling responses where list is the collection. Fields are set and read directly
 * with no checks.
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

public class ChangePhoneSmsBean {

    /**
     * data : [1,2,3]
     * list : true
     * error_code :
     * error_msg :
     * status : true
     */

    private List<?> data;
    private String error_code;
    private String error_msg;
    /**
     * Boolean here, so isList returns false when the value was never set.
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
