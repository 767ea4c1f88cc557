/*
 * Shapes a response whose list field is typed as strings while data is untyped, the reverse of
 * most sibling beans. Only getters and setters are present.
 */
package com.business.zhi20.bean;

import java.util.List;

public class GetMeetingroomArrangeMonthInfo {

    private String error_code;
    private String error_msg;
    private boolean status;
    /**
     * The only typed payload in this class; it stays null when unset, which callers must tell
     * apart from an empty list.
     */
    private List<String> list;
    /**
     * Untyped; nothing in this class reads its contents.
     */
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

    public List<String> getList() {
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

    public void setList(List<String> list) {
        this.list = list;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
