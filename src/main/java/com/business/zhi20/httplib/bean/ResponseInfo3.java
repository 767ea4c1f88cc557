package com.business.zhi20.httplib.bean;

/**
 * Answer of the payment-password and phone-change SMS calls: success, and the server's text when
 * it fails.
 */
public class ResponseInfo3 {
    /**
     * error_msg :
     * status : true
     */

    private String error_msg;
    private boolean status;

    public String getError_msg() {
        return error_msg;
    }

    public boolean isStatus() {
        return status;
    }
}
