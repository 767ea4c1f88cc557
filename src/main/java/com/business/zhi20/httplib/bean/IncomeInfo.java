/*
 * Holds the earnings reply: a status code, a message and, under data, the money amount as text.
 * Nothing in the class assigns these fields.
 */
package com.business.zhi20.httplib.bean;

/**
 * 描述：我的收益
 */
public class IncomeInfo {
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
        private String money;

        public String getMoney() {
            return money;
        }
    }
}
