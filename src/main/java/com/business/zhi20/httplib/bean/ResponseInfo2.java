package com.business.zhi20.httplib.bean;

/**
 * Answer of a file-part upload (/api/files) and of submitting an invitation code: the screens
 * read only whether it succeeded.
 */
public class ResponseInfo2 {
    /**
     * status : true
     */

    private boolean status;

    public boolean isStatus() {
        return status;
    }
}
