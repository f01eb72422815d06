// Small in-process replacement for the Tencent IM SDK (the IM cloud is not available): result callback.
package com.tencent.imsdk;

public interface TIMCallBack {

    void onError(int code, String desc);

    void onSuccess();
}
