// Plain stand-in for the Umeng share SDK: share/sign-in options handed to UMShareAPI, accepted and not used.
package com.umeng.socialize;

public class UMShareConfig {

    public void isNeedAuthOnGetUserInfo(boolean need) {
    }
}
