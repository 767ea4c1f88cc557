/*
 * Wraps the text explaining the corporate account inside data, next to the status flag and error
 * message.
 */
package com.business.zhi20.httplib.bean;

/**
 * 描述：对公账户说明
 */
public class AgencyPublicAccountInfo {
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
        private String text;

        public String getText() {
            return text;
        }
    }
}
