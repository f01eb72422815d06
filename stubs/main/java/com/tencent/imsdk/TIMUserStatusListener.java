// Small in-process replacement for the Tencent IM SDK: told when the IM session ends from outside.
package com.tencent.imsdk;

public interface TIMUserStatusListener {

    void onForceOffline();

    void onUserSigExpired();
}
