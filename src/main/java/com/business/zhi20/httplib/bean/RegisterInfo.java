package com.business.zhi20.httplib.bean;

/**
 * Reply of the phone and e-mail registrations and of the phone change steps.
 */
public class RegisterInfo {

    private boolean status;
    private String error_msg;

    public boolean isStatus() {
        return status;
    }

    public String getError_msg() {
        return error_msg;
    }
}
