// Stands in for com.alipay.sdk.app.PayTask (Alipay SDK, not served here). Billing is not rebuilt: a payment
// always answers that it was not paid (resultStatus 6001, cancelled by the user), unless a test's own call to
// setResultForTest gives another answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static Map<String, String> testResult;

    public PayTask(Activity activity) {
    }

    /** For tests only: the answer of every later payV2, or null for the unpaid answer. */
    public static void setResultForTest(Map<String, String> result) {
        testResult = result;
    }

    /**
     * Ignores both arguments and shows nothing, unlike the Alipay SDK, which pays the order it is
     * given.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        if (testResult != null) {
            return new HashMap<>(testResult);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户中途取消");
        result.put("result", "");
        return result;
    }
}
