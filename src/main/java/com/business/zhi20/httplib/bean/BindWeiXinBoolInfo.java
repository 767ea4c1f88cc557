/*
 * Reply to binding WeChat, with a status flag and an error message.
 */
package com.business.zhi20.httplib.bean;

/**
 * 描述：绑定微信
 */
public class BindWeiXinBoolInfo {
    private String error_msg;
    private boolean status;

    public String getError_msg() {
        return error_msg;
    }

    public boolean isStatus() {
        return status;
    }
}
