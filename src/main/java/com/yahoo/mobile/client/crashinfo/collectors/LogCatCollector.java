/*
 * Both public methods run logcat once with -d (dump and exit) and -t 500 (the last 500 lines).
 * They read its merged output and error streams line by line and differ only in the format passed
 * with -v. The child process is destroyed once reading stops, whether it ended normally or not.
 */
package com.yahoo.mobile.client.crashinfo.collectors;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads the recent logcat of this process by running the logcat tool. filter is the pid whose
 * lines are kept (0 keeps all lines).
 */
public final class LogCatCollector {

    private static final int MAX_LINES = 500;

    private LogCatCollector() {
    }

    public static String collect(final int filter) {
        return read(filter, "time");
    }

    public static String collectRaw(final int filter) {
        return read(filter, "raw");
    }

    private static String read(final int filter, final String format) {
        final StringBuilder builder = new StringBuilder();
        Process process = null;
        try {
            process = new ProcessBuilder("logcat", "-d", "-v", format, "-t", Integer.toString(MAX_LINES))
                    .redirectErrorStream(true).start();
            final BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            // For filter 1234, a line is kept if it contains "(1234)" or " 1234 ". Both are plain
            // substring tests, so any line holding that text matches.
            final String pidMark = "(" + filter + ")";
            String line;
            while ((line = reader.readLine()) != null) {
                // In raw format every line is kept, whatever the filter.
                if (filter == 0 || "raw".equals(format) || line.contains(pidMark)
                        || line.contains(" " + filter + " ")) {
                    builder.append(line).append('\n');
                }
            }
            reader.close();
        } catch (final IOException e) {
            // Any I/O error, including a failure to start logcat, returns null instead of a
            // partial log.
            return null;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return builder.toString();
    }
}
