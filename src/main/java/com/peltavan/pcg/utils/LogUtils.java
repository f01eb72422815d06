/*
 * Routes log calls either to the Logger library or to android.util.Log. Every method returns
 * without logging unless enabled is true, and setDebug both sets that flag and configures Logger
 * to match.
 */
package com.peltavan.pcg.utils;

import android.util.Log;

import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;

//日志工具
public class LogUtils {
    /**
     * Defaults to false, so nothing is logged until setDebug(true) is called.
     */
    public static boolean enabled;

    public static void setDebug(boolean enable) {
        LogUtils.enabled = enable;
        if (LogUtils.enabled) {
            // Debug setup: tag "logger", two stack-trace lines per entry, and every log level
            // printed.
            Logger.init("logger").methodCount(2).logLevel(LogLevel.FULL).methodOffset(0);
        } else {
            // Release setup: LogLevel.NONE, so even direct Logger calls elsewhere print nothing.
            Logger.init().methodCount(3).hideThreadInfo().logLevel(LogLevel.NONE).methodOffset(2);
        }
    }

    public static void logTagged(String tag, String message) {
        if (LogUtils.enabled) {
            Logger.t(tag).d(message);
        }
    }

    public static void logDebug(String message) {
        if (LogUtils.enabled) {
            // The cast selects Logger's Object overload, so the text is printed as a value and is
            // not treated as a format string.
            Logger.d((Object) message);
        }
    }

    public static void logThrowable(Throwable ex, String message, Object... args) {
        if (LogUtils.enabled) {
            Logger.e(ex, message, args);
        }
    }

    /**
     * message is used as the format string and args fill its placeholders.
     */
    public static void logVerbose(String message, Object... args) {
        if (LogUtils.enabled) {

            Logger.v(message, args);
        }
    }

    public static void logDebugFormat(String format, Object... args) {
        if (LogUtils.enabled) {
            Logger.d(format, args);
        }
    }

    public static void logInfo(String format, Object... args) {
        if (LogUtils.enabled) {
            Logger.i(format, args);
        }
    }

    public static void logWarn(String format, Object... args) {
        if (LogUtils.enabled) {
            Logger.w(format, args);
        }
    }

    public static void logError(String format, Object... args) {
        if (LogUtils.enabled) {
            Logger.e(format, args);
        }
    }

    public static void logDebugMessage(String message) {
        if (LogUtils.enabled) {

            // Unlike logDebug, this passes the text as a format string with no arguments.
            Logger.d(message);
        }
    }

    public static void logInfoMessage(String message) {
        if (LogUtils.enabled) {
            Logger.i(message);
        }
    }

    public static void logAndroidInfo(String tag, String message) {
        if (LogUtils.enabled) {
            // Writes straight to logcat with the caller's tag, bypassing Logger, yet still only
            // when enabled is true.
            Log.i(tag, message);
        }
    }

    public static void logAndroidError(String tag, String message) {
        if (LogUtils.enabled) {
            Log.e(tag, message);
        }
    }
}
