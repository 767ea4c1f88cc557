package com.business.zhi20.httplib.bean;

/**
 * Answer of checkResult (/api/select/result): data is the transfer's state as text, "success" or
 * "fail" when it has finished, "wait" while it is still pending.
 */
public class ResponseInfo5 {
    /**
     * data : wait
     */

    private String data;

    public String getData() {
        return data;
    }
}
