/*
 * Response shape for starting an express order: status, error fields, an untyped list and a
 * DataBean holding the order id returned in data.
 */
package com.business.zhi20.bean;

import java.util.List;

public class StartExpressBean {

    private boolean status;
    /**
     * Null until setData is called; callers must check it before calling getOrder_id.
     */
    private DataBean data;
    private String error_code;
    private String error_msg;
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
     * Declares only a one-argument constructor, so Java supplies no no-argument constructor for
     * this class.
     */
    public static class DataBean {

        /**
         * A String id, stored as given.
         */
        private String order_id;

        public DataBean(String order_id) {
            this.order_id = order_id;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }
    }
}
