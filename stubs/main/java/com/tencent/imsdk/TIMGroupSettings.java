// Small in-process replacement for the Tencent IM SDK: group settings of a TIMUserConfig (defaults only).
package com.tencent.imsdk;

public class TIMGroupSettings {
}
