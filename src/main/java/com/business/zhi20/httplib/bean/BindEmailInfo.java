/*
 * Reply to binding an email, carrying only an error message.
 */
package com.business.zhi20.httplib.bean;

/**
 * 描述：绑定邮箱
 */
public class BindEmailInfo {
    private String error_msg;

    public String getError_msg() {
        return error_msg;
    }
}
