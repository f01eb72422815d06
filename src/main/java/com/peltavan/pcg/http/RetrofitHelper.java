/*
 * Lazily created process-wide holder whose only job is to expose the injected HttpApis through
 * getHttpApis.
 */
package com.peltavan.pcg.http;

import com.peltavan.pcg.app.App;

/**
 * Retrofit服务帮助类，HttpApis由AppComponent注入
 */
public class RetrofitHelper {
    /**
     * volatile makes the double-checked lock in getInstance publish a fully built instance.
     */
    private volatile static RetrofitHelper instance = null;

    HttpApis httpApis;

    private RetrofitHelper() {
        // The first getHttpApis call triggers this injection, which fills httpApis.
        App.getAppComponent().inject(this);
    }

    private static RetrofitHelper getInstance() {
        if (instance == null) {
            synchronized (RetrofitHelper.class) {
                if (instance == null) {
                    instance = new RetrofitHelper();
                }
            }
        }
        return instance;
    }

    public static HttpApis getHttpApis() {
        return getInstance().httpApis;
    }
}
