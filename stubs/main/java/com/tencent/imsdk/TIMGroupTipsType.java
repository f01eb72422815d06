// Small in-process replacement for the Tencent IM SDK: kinds of group tips.
package com.tencent.imsdk;

public enum TIMGroupTipsType {
    Join, Quit
}
