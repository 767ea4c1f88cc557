/*
 * Nests a second code and msg inside DataBean beneath the outer code and message. getCode() and
 * getData().getCode() are therefore separate values, and the inner one cannot be read when data is
 * null.
 */
package com.business.zhi20.httplib.bean;

/**
 * 描述：申请提现
 */
public class EdWithdrawInfo {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int code;
        private String msg;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }
}
