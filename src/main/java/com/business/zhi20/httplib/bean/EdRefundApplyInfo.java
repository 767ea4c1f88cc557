/*
 * Carries only an int code and a message, with no data payload to read.
 */
package com.business.zhi20.httplib.bean;

/**
 * 描述：通用操作结果
 */
public class EdRefundApplyInfo {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
