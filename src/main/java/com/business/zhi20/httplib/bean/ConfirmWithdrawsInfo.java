/*
 * Carries a single boolean result, which reads false whenever it was never filled.
 */
package com.business.zhi20.httplib.bean;

/**
 * 描述：确认提现
 */
public class ConfirmWithdrawsInfo {
    private boolean status;

    public boolean isStatus() {
        return status;
    }
}
