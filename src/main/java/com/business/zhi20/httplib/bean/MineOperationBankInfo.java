package com.business.zhi20.httplib.bean;

/**
 * Reply of the bank-card and pay-password edits: code 0 means done, otherwise message says why not.
 */
public class MineOperationBankInfo {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
