/*
 * Holds a reply with a code, a message and a bare int in data. The class gives that number no
 * meaning of its own.
 */
package com.business.zhi20.httplib.bean;

/**
 * 描述：是否设置了支付密码
 */
public class IsSetPwdInfo {
    private int code;
    private String message;
    private int data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getData() {
        return data;
    }
}
