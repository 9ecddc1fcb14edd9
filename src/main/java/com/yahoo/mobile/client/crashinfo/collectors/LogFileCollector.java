package com.yahoo.mobile.client.crashinfo.collectors;

import android.content.Context;

/**
 * Returns the app's own recent log lines, read through the optional logging library
 * (com.yahoo.mobile.client.share.logging.Log.getLogBuffer()) by reflection; null if it is absent.
 */
public final class LogFileCollector {

    private LogFileCollector() {
    }

    /**
     * Returns null when the logging class, getLogBuffer or readLogs is missing or fails when
     * called by reflection, or when there is no buffer. The context is not used.
     */
    public static String collect(final Context context) {
        try {
            final Class<?> logClass = Class.forName("com.yahoo.mobile.client.share.logging.Log");
            final Object buffer = logClass.getMethod("getLogBuffer").invoke(null);
            if (buffer == null) {
                return null;
            }
            return (String) buffer.getClass().getMethod("readLogs").invoke(buffer);
        } catch (final ReflectiveOperationException e) {
            return null;
        }
    }
}
