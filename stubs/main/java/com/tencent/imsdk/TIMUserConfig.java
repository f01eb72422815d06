// Small in-process replacement for the Tencent IM SDK: per-user settings, holding the user-status listener.
package com.tencent.imsdk;

public class TIMUserConfig {

    private TIMGroupSettings groupSettings;
    private TIMUserStatusListener userStatusListener;

    public TIMUserConfig() {
    }

    public TIMUserConfig setGroupSettings(TIMGroupSettings groupSettings) {
        this.groupSettings = groupSettings;
        return this;
    }

    public TIMGroupSettings getGroupSettings() {
        return groupSettings;
    }

    public TIMUserConfig setUserStatusListener(TIMUserStatusListener listener) {
        this.userStatusListener = listener;
        return this;
    }

    public TIMUserStatusListener getUserStatusListener() {
        return userStatusListener;
    }
}
