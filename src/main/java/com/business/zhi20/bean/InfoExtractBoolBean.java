/*
 * Bare result of an information-collection step: no payload, only a status flag and an error
 * message.
 */
package com.business.zhi20.bean;

/**
 * 信息采集各步骤提交后的返回：只看 status，失败时提示 error_msg。
 */
public class InfoExtractBoolBean {

    private String error_msg;
    private boolean status;

    public String getError_msg() {
        return error_msg;
    }

    public boolean isStatus() {
        return status;
    }
}
