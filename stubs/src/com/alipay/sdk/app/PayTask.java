/*
 * Stand-in for the Alipay SDK (not served by any registry), a billing stand-in: nothing can be paid
 * here, so every payment answers what a payer who cancels gets (resultStatus "6001"), and the app
 * takes its unpaid path. Only a test's own call to setAnswer gives another answer.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** resultStatus of a payment that the payer cancelled. */
    public static final String STATUS_CANCELLED = "6001";

    private static volatile String answerStatus = STATUS_CANCELLED;
    private static volatile String answerResult = "";

    /** @param activity the screen that pays (the stand-in shows nothing on it) */
    public PayTask(Activity activity) {
    }

    /**
     * For tests only (the app never calls it): the resultStatus and result that the following
     * payments answer; setAnswer(STATUS_CANCELLED, "") brings back the unpaid answer.
     */
    public static void setAnswer(String resultStatus, String result) {
        answerStatus = resultStatus;
        answerResult = result;
    }

    /**
     * Pays the signed order string. Blocks like a payment would (callers run it off the main
     * thread) and answers a map with resultStatus, result and memo.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> answer = new HashMap<>();
        String status = answerStatus;
        answer.put("resultStatus", status);
        answer.put("result", answerResult);
        answer.put("memo", STATUS_CANCELLED.equals(status) ? "payment cancelled (no payment service here)" : "");
        return answer;
    }

    /**
     * Takes over a web page's URL when it starts a payment. The stand-in knows no payment page, so it
     * takes over none: it answers false and the WebView loads the URL itself.
     */
    public boolean payInterceptorWithUrl(String url, boolean showLoading, H5PayCallback callback) {
        return false;
    }
}
