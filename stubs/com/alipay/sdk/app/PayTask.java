/*
 * Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), which is not served here and needs
 * the Alipay app or Alipay's servers. payV2 answers at once as if the user cancelled:
 * resultStatus "6001" with a memo and an empty result, unless a test has set the next answer
 * with setNextResult (used once).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static Map<String, String> nextResult;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Test hook: the answer of the next payV2 call, e.g. ("9000", "{...}", "") for paid. */
    public static synchronized void setNextResult(String resultStatus, String result, String memo) {
        Map<String, String> map = new HashMap<>();
        map.put("resultStatus", resultStatus);
        map.put("result", result);
        map.put("memo", memo);
        nextResult = map;
    }

    private static synchronized Map<String, String> takeNextResult() {
        Map<String, String> result = nextResult;
        nextResult = null;
        return result;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = takeNextResult();
        if (result == null) {
            result = new HashMap<>();
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户中途取消");
        }
        return result;
    }
}
