package com.business.zhi20.httplib.bean;

/**
 * Reply of geContractSign, the batch signing of the ticked contracts.
 */
public class SignContractInfo {

    private boolean status;
    private String error_msg;

    public boolean isStatus() {
        return status;
    }

    public String getError_msg() {
        return error_msg;
    }
}
