/*
 * Holds an Alipay payment result as three strings. The constructor copies them out of the raw
 * result map, and the getters read them back. There are no setters, so the values stay as they
 * were built.
 */
package com.peltavan.pcg.ui.my.bean;

import android.text.TextUtils;

import java.util.Map;

/**
 * @Description:支付宝支付结果，由PayTask.payV2返回的Map构造
 */

public class AliPayBean {

    /**
     * "9000" means the order was paid.
     */
    private String resultStatus;
    private String result;
    private String memo;

    /**
     * A null map leaves all three fields null. Keys other than the three are ignored, and a key
     * that is missing leaves its field null.
     */
    public AliPayBean(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
