package com.business.zhi20.alipay;

import java.util.Map;

/**
 * 支付宝支付结果: reads the map that PayTask.payV2 returns. resultStatus is the outcome code
 * ("9000" paid, "8000" still being confirmed, others failed or cancelled) and result the
 * synchronous answer.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
            result = rawResult.get("result");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
