/*
 * Stand-in for the Alipay SDK (not served by any registry): the callback that a payment started from
 * a web page reports to.
 */
package com.alipay.sdk.app;

import com.alipay.sdk.util.H5PayResultModel;

public interface H5PayCallback {

    void onPayResult(H5PayResultModel result);
}
