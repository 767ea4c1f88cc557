/*
 * Result of saving or changing a registration, carrying only a status flag and an error message.
 */
package com.business.zhi20.httplib.bean;

/**
 * 描述：保存/修改信息登记的返回
 */
public class AddRecordUserInfo {
    private String error_msg;
    private boolean status;

    public String getError_msg() {
        return error_msg;
    }

    public boolean isStatus() {
        return status;
    }
}
