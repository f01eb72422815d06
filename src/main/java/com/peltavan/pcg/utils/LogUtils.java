package com.peltavan.pcg.utils;

import android.util.Log;

import com.orhanobut.logger.LogLevel;

//日志工具
public class LogUtils {
    public static boolean enabled;

    public static void setDebug(boolean enable) {
        LogUtils.enabled = enable;
        if (LogUtils.enabled) {
            com.orhanobut.logger.e.a("logger").a(2).a(LogLevel.FULL).b(0);
        } else {
            com.orhanobut.logger.e.a().a(3).a().a(LogLevel.NONE).b(2);
        }
    }

    public static void logTagged(String tag, String message) {
        if (LogUtils.enabled) {
            com.orhanobut.logger.e.a(tag, new Object[]{message});
        }
    }

    public static void logDebug(String message) {
        if (LogUtils.enabled) {
            com.orhanobut.logger.e.a((Object) message);
        }
    }

    public static void logThrowable(Throwable ex, String message, Object... args) {
        if (LogUtils.enabled) {
            com.orhanobut.logger.e.a(ex, message, args);
        }
    }

    public static void logVerbose(String message, Object... args) {
        if (LogUtils.enabled) {

            com.orhanobut.logger.e.b(message, args);
        }
    }

    public static void logDebugFormat(String format, Object... args) {
        if (LogUtils.enabled) {
            com.orhanobut.logger.e.c(format, args);
        }
    }

    public static void logInfo(String format, Object... args) {
        if (LogUtils.enabled) {
            com.orhanobut.logger.e.d(format, args);
        }
    }

    public static void logWarn(String format, Object... args) {
        if (LogUtils.enabled) {
            com.orhanobut.logger.e.d(format, args);
        }
    }

    public static void logError(String format, Object... args) {
        if (LogUtils.enabled) {
            com.orhanobut.logger.e.f(format, args);
        }
    }

    public static void logDebugMessage(String message) {
        if (LogUtils.enabled) {

            com.orhanobut.logger.e.c(message);
        }
    }

    public static void logInfoMessage(String message) {
        if (LogUtils.enabled) {
            com.orhanobut.logger.e.d(message);
        }
    }

    public static void logAndroidInfo(String tag, String message) {
        if (LogUtils.enabled) {
            Log.i(tag, message);
        }
    }

    public static void logAndroidError(String tag, String message) {
        if (LogUtils.enabled) {
            Log.e(tag, message);
        }
    }
}
