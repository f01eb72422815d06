// Small in-process replacement for the Tencent IM SDK: callback carrying a value.
package com.tencent.imsdk;

public interface TIMValueCallBack<T> {

    void onError(int code, String desc);

    void onSuccess(T t);
}
