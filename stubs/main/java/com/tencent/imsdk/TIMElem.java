// Small in-process replacement for the Tencent IM SDK: one element of a TIMMessage.
package com.tencent.imsdk;

public abstract class TIMElem {

    public abstract TIMElemType getType();
}
