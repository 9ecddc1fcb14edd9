/*
 * Filters log output against one process-wide minimum level and writes through android.util.Log
 * under a single fixed tag. Each message is prefixed with the caller's tag in brackets.
 */
package com.yahoo.comet;

import android.util.Log;

/**
 * Class for Comet client logging.
 */
public final class CometLog {
    /**
     * Enum for log levels.
     */
    public enum LogLevel {
        /**
         * The values match the android.util.Log priority constants, and a higher value means more
         * severe.
         */
        ERROR(6),
        WARN(5),
        INFO(4),
        DEBUG(3),
        VERBOSE(2);

        int value;

        LogLevel(int value) {
            this.value = value;
        }
    }

    /**
     * Starts at INFO, so debug and verbose output stays silent until setLevel lowers it.
     */
    private static LogLevel minLevel = LogLevel.INFO;

    /**
     * Sets default log level.
     */
    public static void setLevel(LogLevel l) {
        // l must not be null, because every log method reads minLevel.value.
        minLevel = l;
    }

    @SuppressWarnings("unused")
    public static void logError(String tag, String msg) {
        // A message is written when its level is at least as severe as the minimum. With minLevel
        // WARN (5), ERROR (6) is logged and INFO (4) is not.
        if (LogLevel.ERROR.value >= minLevel.value) {
            // A null message is logged as empty text, and surrounding whitespace is trimmed.
            String message = msg == null ? "" : msg.trim();
            Log.e("cometclient", "[" + tag + "]: " + message);
        }
    }

    @SuppressWarnings("unused")
    public static void logWarn(String tag, String msg) {
        if (LogLevel.WARN.value >= minLevel.value) {
            String message = msg == null ? "" : msg.trim();
            Log.w("cometclient", "[" + tag + "]: " + message);
        }
    }

    @SuppressWarnings("unused")
    public static void logInfo(String tag, String msg) {
        if (LogLevel.INFO.value >= minLevel.value) {
            String message = msg == null ? "" : msg.trim();
            Log.i("cometclient", "[" + tag + "]: " + message);
        }
    }

    @SuppressWarnings("unused")
    public static void logDebug(String tag, String msg) {
        if (LogLevel.DEBUG.value >= minLevel.value) {
            String message = msg == null ? "" : msg.trim();
            Log.d("cometclient", "[" + tag + "]: " + message);
        }
    }

    @SuppressWarnings("unused")
    public static void logVerbose(String tag, String msg) {
        if (LogLevel.VERBOSE.value >= minLevel.value) {
            String message = msg == null ? "" : msg.trim();
            Log.v("cometclient", "[" + tag + "]: " + message);
        }
    }
}
