// Plain stand-in for the Umeng share SDK (no platform is reached here): keeps the platform keys it is given.
package com.umeng.socialize;

public class PlatformConfig {

    private static String weixinId, weixinSecret;
    private static String qqZoneId, qqZoneKey;
    private static String sinaWeiboKey, sinaWeiboSecret, sinaWeiboRedirectUrl;

    public static void setWeixin(String id, String secret) {
        weixinId = id;
        weixinSecret = secret;
    }

    public static void setQQZone(String id, String key) {
        qqZoneId = id;
        qqZoneKey = key;
    }

    public static void setSinaWeibo(String key, String secret, String redirectUrl) {
        sinaWeiboKey = key;
        sinaWeiboSecret = secret;
        sinaWeiboRedirectUrl = redirectUrl;
    }
}
