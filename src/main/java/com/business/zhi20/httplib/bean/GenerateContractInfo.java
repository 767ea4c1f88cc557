/*
 * Holds a result with status, error code and message, an untyped data list, and one object with a
 * name and a view URL. Each getter returns its field as stored.
 */
package com.business.zhi20.httplib.bean;

import java.util.List;

public class GenerateContractInfo {

    private String error_code;
    private String error_msg;
    /**
     * Despite its name, list holds a single ListBean object rather than a collection, so
     * getList().getView_url() reads the URL directly and fails with a NullPointerException if list
     * was never set.
     */
    private ListBean list;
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

    public ListBean getList() {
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

    public void setList(ListBean list) {
        this.list = list;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public static class ListBean {

        private String name;
        private String view_url;

        public String getName() {
            return name;
        }

        public String getView_url() {
            return view_url;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setView_url(String view_url) {
            this.view_url = view_url;
        }
    }
}
