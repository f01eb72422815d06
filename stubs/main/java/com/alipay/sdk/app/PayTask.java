// Billing stand-in for the Alipay SDK's PayTask (no Alipay app or service here): payV2 answers UNPAID
// at once (resultStatus "6001", result ""). Only a test's own call to answerNextPaidForTest() makes the
// next payV2 answer paid ("9000"); no app code calls it.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class PayTask {

    private static final AtomicBoolean nextPaid = new AtomicBoolean(false);

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Ignores activity and showLoading; Alipay's real payV2 opens its pay flow and blocks.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        if (nextPaid.getAndSet(false)) {
            result.put("resultStatus", "9000");
            result.put("memo", "");
            result.put("result", orderInfo == null ? "" : orderInfo);
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "payment not made: no payment service in this build");
            result.put("result", "");
        }
        return result;
    }

    /**
     * Tests only: the next payV2 call (one call) answers paid.
     */
    public static void answerNextPaidForTest() {
        nextPaid.set(true);
    }
}
