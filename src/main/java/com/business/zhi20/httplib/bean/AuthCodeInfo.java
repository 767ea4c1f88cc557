/*
 * Reply to sending a payment password code, carried as a numeric code and a message rather than
 * status and error_msg.
 */
package com.business.zhi20.httplib.bean;

/**
 * 描述：发送支付密码验证码
 */
public class AuthCodeInfo {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
