// Small in-process replacement for the Tencent IM SDK: message options on top of a TIMUserConfig,
// keeping the wrapped config's group settings and user-status listener.
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMUserConfig;

public class TIMUserConfigMsgExt extends TIMUserConfig {

    private boolean storage = true;
    private boolean readReceipt;

    public TIMUserConfigMsgExt(TIMUserConfig config) {
        if (config != null) {
            setGroupSettings(config.getGroupSettings());
            setUserStatusListener(config.getUserStatusListener());
        }
    }

    public TIMUserConfigMsgExt enableStorage(boolean enable) {
        this.storage = enable;
        return this;
    }

    public TIMUserConfigMsgExt enableReadReceipt(boolean enable) {
        this.readReceipt = enable;
        return this;
    }
}
