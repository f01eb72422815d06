// Small in-process replacement for the Tencent IM SDK: kinds of group system notices.
package com.tencent.imsdk;

public enum TIMGroupSystemElemType {
    TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE
}
