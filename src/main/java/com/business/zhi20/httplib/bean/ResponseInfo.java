package com.business.zhi20.httplib.bean;

/**
 * The common answer of the calls that return no payload the screens read (profile updates,
 * logout, confirmations ...): success in status, and on failure the server's text in error_msg.
 * Any data or list in the answer is ignored.
 */
public class ResponseInfo {
    /**
     * error_code :
     * error_msg :
     * status : true
     */

    private String error_code;
    private String error_msg;
    private boolean status;

    public String getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public boolean isStatus() {
        return status;
    }
}
