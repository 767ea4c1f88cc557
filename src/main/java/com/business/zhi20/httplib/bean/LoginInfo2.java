/*
 * Holds the user-info reply: a code, a message and a data object with the mobile and email
 * strings. Nothing in the class sets these fields, so an unfilled reply reads 0 for code and null
 * everywhere else.
 */
package com.business.zhi20.httplib.bean;

/**
 * 描述：用户信息
 */
public class LoginInfo2 {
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
        private String mobile;
        private String email;

        public String getMobile() {
            return mobile;
        }

        public String getEmail() {
            return email;
        }
    }
}
