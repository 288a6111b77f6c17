// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), written for this project: the SDK
// is not served here and there is no payment service to reach. Every payment answers "not paid"
// (resultStatus 6001, cancelled by the user) unless a test sets another status for itself.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public static final String STATUS_CANCELLED = "6001";

    private static volatile String sResultStatus = STATUS_CANCELLED;

    public PayTask(Activity activity) {
    }

    /** For tests only: the status that later payments answer (null restores "6001"). */
    public static void setResultStatusForTest(String resultStatus) {
        sResultStatus = resultStatus != null ? resultStatus : STATUS_CANCELLED;
    }

    /**
     * Here orderInfo is ignored and the call returns at once; the SDK's payV2 waits while the user
     * pays.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status = sResultStatus;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("memo", STATUS_CANCELLED.equals(status) ? "Payment cancelled" : "");
        result.put("result", "");
        return result;
    }

    public String pay(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = payV2(orderInfo, showPayLoading);
        return "resultStatus={" + result.get("resultStatus") + "};memo={" + result.get("memo") + "};result={}";
    }
}
