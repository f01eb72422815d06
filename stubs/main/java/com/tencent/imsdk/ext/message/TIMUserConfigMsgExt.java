// Small in-process replacement for the Tencent IM SDK: message options on top of a TIMUserConfig,
// keeping the wrapped config's group settings and user-status listener
// (storage and read receipts are accepted and not used).
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMUserConfig;

public class TIMUserConfigMsgExt extends TIMUserConfig {

    public TIMUserConfigMsgExt(TIMUserConfig config) {
        if (config != null) {
            setGroupSettings(config.getGroupSettings());
            setUserStatusListener(config.getUserStatusListener());
        }
    }

    public TIMUserConfigMsgExt enableStorage(boolean enable) {
        return this;
    }

    public TIMUserConfigMsgExt enableReadReceipt(boolean enable) {
        return this;
    }
}
