// Small in-process replacement for the Tencent IM SDK: log levels of TIMSdkConfig.
package com.tencent.imsdk;

public enum TIMLogLevel {
    DEBUG
}
