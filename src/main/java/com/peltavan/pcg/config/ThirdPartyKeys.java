/*
 * Compile-time constants for the application ids, keys, secrets and redirect URL that third-party
 * SDKs need.
 */
package com.peltavan.pcg.config;

/**
 * 第三方平台的key
 */
public final class ThirdPartyKeys {
    public static final String buglyAppId = "";
    public static final String umengAppKey = "";
    public static final String wechatAppId = "";
    public static final String wechatAppSecret = "";
    public static final String qqAppId = "";
    public static final String qqAppKey = "";
    public static final String weiboAppKey = "";
    public static final String weiboAppSecret = "";
    public static final String weiboRedirectUrl = "";

    /**
     * Private constructor, so the constant holder is never instantiated.
     */
    private ThirdPartyKeys() {
    }
}
