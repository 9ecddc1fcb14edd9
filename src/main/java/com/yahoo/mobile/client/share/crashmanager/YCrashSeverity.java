package com.yahoo.mobile.client.share.crashmanager;

/**
 * Indicates the severity of a crash or silent exception.
 *
 * <p>Use {@link #WARNING} to denote a bug that was resolved within the app, like a bad data check or
 * a missing critical constant.  These bugs put the app into an intermediate state that might be
 * acceptable, although undesired.</p>
 *
 * <p>Use {@link #ERROR} for severe bugs that render a portion of the application unusable,
 * like an access to a file that does not exist or a service that is down.</p>
 *
 * <p>Use {@link #FATAL} to denote unsolvable problems, like the app ran out of memory.</p>
 */
public enum YCrashSeverity {
    DEBUG (10, "debug"),
    INFO (20, "info"),
    WARNING (30, "warning"),
    ERROR (40, "error"),
    FATAL (50, "fatal");

    /**
     * The numeric level is what the minimum-severity filter compares, and fromLevel maps it back.
     * The label is used only for logging.
     */
    final int level;
    final String label;

    YCrashSeverity(int level, String label) {
        this.level = level;
        this.label = label;
    }

    /**
     * The reverse of level. Any value other than the five defined levels throws
     * IllegalArgumentException.
     */
    static YCrashSeverity fromLevel(int level) {
        switch (level) {
            case 10: return DEBUG;
            case 20: return INFO;
            case 30: return WARNING;
            case 40: return ERROR;
            case 50: return FATAL;
            default: throw new IllegalArgumentException("Invalid level: " + level);
        }
    }
}
