/*
 * Stand-in for the Alipay SDK (not served by any registry): the outcome of a payment started from a
 * web page; H5PayDemoActivity loads its return URL when there is one.
 */
package com.alipay.sdk.util;

public class H5PayResultModel {

    private final String returnUrl;

    public H5PayResultModel(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    /** The page to show after the payment, or empty when the payer did not pay. */
    public String getReturnUrl() {
        return returnUrl;
    }
}
