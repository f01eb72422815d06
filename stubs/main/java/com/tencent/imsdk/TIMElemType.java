// Small in-process replacement for the Tencent IM SDK: kinds of message elements.
package com.tencent.imsdk;

public enum TIMElemType {
    /**
     * The SDK also has Image, Sound, File and more.
     */
    Text, Custom, GroupTips, GroupSystem
}
