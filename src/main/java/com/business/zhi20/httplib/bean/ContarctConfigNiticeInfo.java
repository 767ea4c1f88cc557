/*
 * Pairs a boolean status and an error_msg with one DataBean of name and text; callers check
 * isStatus() before reading data, which stays null when unfilled.
 */
package com.business.zhi20.httplib.bean;

/**
 * 描述：签署合同须知
 */
public class ContarctConfigNiticeInfo {
    private DataBean data;
    private String error_msg;
    private boolean status;

    public DataBean getData() {
        return data;
    }

    public String getError_msg() {
        return error_msg;
    }

    public boolean isStatus() {
        return status;
    }

    public static class DataBean {
        private String name;
        private String text;

        public String getName() {
            return name;
        }

        public String getText() {
            return text;
        }
    }
}
