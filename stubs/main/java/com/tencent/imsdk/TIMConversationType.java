// Small in-process replacement for the Tencent IM SDK: conversation kinds (only groups are kept here).
package com.tencent.imsdk;

public enum TIMConversationType {
    Group
}
