package com.yahoo.mobile.client.share.logging;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.content.res.Resources;

import com.yahoo.mobile.client.android.libs.logging.R;
import com.yahoo.mobile.client.share.util.SingletonExecutor;
import com.yahoo.mobile.client.share.util.Utils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.LogRecord;

/**
 * Convenience wrapper for android.util.Log.
 * 
 * Also keeps recent messages in an in-memory buffer (see {@link #getLogBuffer()}).
 * 
 */
public class Log {

    /**
     * Current log level.
     * 
     * Defaults to WARN until {@link #initialize(Context)} is called.
     */
    public static int logLevel = android.util.Log.WARN;

    private static Context context = null;
    private static LoggingFIFOBuffer logBuffer;

    /* File based logging */
    private static String packageName = "com.yahoo.yapps.log";
    private static File logDir;
    private static int fileSizeLimit = 250000;
    private static boolean fileAppend = true;
    private static boolean fileLoggingEnabled;
    private static boolean logThreadInfo;

    private static volatile FileHandler fileHandler = null;

    private static Object fileLock = new Object();

    /*
     * ------------------------------------------------------------------
     * Initialize methods
     * ------------------------------------------------------------------
     */

    /**
     * Initialize the log level, buffer size and file logging from resources and preferences.
     *
     * @param appContext Android application context
     */
    public static void initialize(Context appContext) {

        // The application context is kept so the static field cannot hold an Activity alive; every
        // later use, including the preference listener, reads this field, so any logging path that
        // touches it needs initialize() to have run first.
        context = appContext.getApplicationContext();
        packageName = context.getPackageName();

        // Get log sizes from XML.
        Resources res = context.getResources();
        if (res != null) {
            // The in-memory buffer capacity and the file size limit both come from
            // LOG_FILE_MAX_SIZE; the buffer constructor then clamps it to the 1KB..1MB range.
            logBuffer = new LoggingFIFOBuffer(res.getInteger(R.integer.LOG_FILE_MAX_SIZE));

            // Initialize log level from XML.
            logLevel = res.getInteger(R.integer.DEBUG_LEVEL);

            // Check if file logging is enabled
            fileLoggingEnabled = res.getBoolean(R.bool.FILE_LOGGING_ENABLED);
            fileSizeLimit = res.getInteger(R.integer.LOG_FILE_MAX_SIZE);
            logDir = context.getFilesDir();
        } else {
            // Without resources the buffer takes the current file size limit (250000 by default)
            // and the level is raised to ERROR, so only errors are written.
            logBuffer = new LoggingFIFOBuffer(fileSizeLimit);
            logLevel = android.util.Log.ERROR;
        }

        // Observe changes in 'Enable Debug Logs' setting
        SingletonExecutor.getInstance().execute(
                new Runnable() {
                    // This runs later on the executor thread, so the level read from resources
                    // above can be overridden after initialize() returns; the preference setting
                    // wins once it has been read.
                    @Override
                    public final void run() {
                        // Preference values are stored as strings, so "true" is parsed with
                        // Boolean.valueOf; any other text, or a missing key, means debug logging
                        // is off.
                        SharedPreferences sharedPrefs = context.getSharedPreferences(Utils.getPackageName(context), Context.MODE_PRIVATE);
                        if (sharedPrefs != null) {
                            // The listener is a static field, which keeps a strong reference to it
                            // after registration.
                            sharedPrefs.registerOnSharedPreferenceChangeListener(preferenceListener);

                            // Set initial log level.
                            if (Boolean.valueOf(sharedPrefs.getString("pref_DebugLogs", Boolean.toString(false)))) {
                                logLevel = android.util.Log.DEBUG;
                            } else {
                                Resources res = context.getResources();
                                if (res != null) {
                                    logLevel = res.getInteger(R.integer.DEBUG_LEVEL);
                                }
                            }
                        }
                    }
                }
        );

        // Set a global handler to store all uncaught exceptions in the log
        final Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The uncaught exception is recorded in the buffer and file before being passed on, so it
        // appears in getLogBuffer() output even if the process dies right after.
        Thread.UncaughtExceptionHandler handler = new Thread.UncaughtExceptionHandler() {
            @Override
            public final void uncaughtException(Thread thread, Throwable ex) {
                // This logs at ERROR regardless of logLevel, so crashes are recorded even when the
                // level is set higher.
                logErrorWithThrowable(thread.getName() + "-" + thread.getId(), "UNCAUGHT EXCEPTION", ex);

                // Let default handler print the log
                defaultHandler.uncaughtException(thread, ex);
            }
        };
        // Replacing the default handler a second time would wrap the previous wrapper, so a
        // repeated initialize() logs each crash more than once.
        Thread.setDefaultUncaughtExceptionHandler(handler);

        if (logLevel <= android.util.Log.DEBUG) {
            debug("Log", "Initialize: sLogLevel=" + logLevel);
        }

    }

    /**
     * PreferenceListener to update the log level when the debug logs setting changes.
     */
    private static final OnSharedPreferenceChangeListener preferenceListener = new OnSharedPreferenceChangeListener() {
        @Override
        public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // A null or blank key is ignored entirely, so no level change happens for it.
            if (!Utils.isNullOrBlankText(key)) {

                if (!"pref_DebugLogs".equals(key)) {
                    // We don't care
                    return;

                } else if (sharedPreferences == null) {
                    return;
                }

                // Debug logs settings changed
                if (Boolean.valueOf(sharedPreferences.getString("pref_DebugLogs", Boolean.toString(false)))) {
                    logLevel = android.util.Log.DEBUG;
                } else {
                    // Turning debug logs off restores the XML level rather than a fixed one; if
                    // resources are null the level stays at DEBUG.
                    Resources res = context.getResources();
                    if (res != null) {
                        logLevel = res.getInteger(R.integer.DEBUG_LEVEL);
                    }
                }

                if (logLevel <= android.util.Log.DEBUG) {
                    debug("Log", "NEW LOG LEVEL = " + logLevel);
                }
            }
        }
    };

    /*
     * ------------------------------------------------------------------
     * Log methods for different logging channels
     * ------------------------------------------------------------------
     */

    /**
     * @return the internal log buffer to be used elsewhere (e.g. by bug reporters).
     */
    public static LoggingFIFOBuffer getLogBuffer() {
        return logBuffer;
    }

    /**
     * Write messages to the logs with DEBUG level.
     *
     * @param tag Name of the subsystem initiating the transaction
     * @param message Message to put in the log
     */
    public static void debug(String tag, String message) {
        if (logLevel <= android.util.Log.DEBUG) {
            writeLog(android.util.Log.DEBUG, tag, message);
        }
    }

    /**
     * Write messages to the logs with DEBUG level.
     * <p>
     * We'll automatically put the stack trace in the logs for any exception thrown here.
     *
     * @param tag Name of the subsystem initiating the transaction
     * @param message Message to put in the log
     * @param t exception thrown
     */
    public static void debugWithThrowable(String tag, String message, Throwable t) {
        if (logLevel <= android.util.Log.DEBUG) {
            // The level is checked before the stack trace string is built, so the cost of
            // formatting is skipped when DEBUG is filtered out.
            debug(tag, message + "\n" + android.util.Log.getStackTraceString(t));
        }
    }

    /**
     * Write messages to the logs with VERBOSE level.
     *
     * @param tag Name of the subsystem initiating the transaction
     * @param message Message to put in the log
     */
    public static void verbose(String tag, String message) {
        if (logLevel <= android.util.Log.VERBOSE) {
            writeLog(android.util.Log.VERBOSE, tag, message);
        }
    }

    /**
     * Write messages to the logs with INFO level.
     *
     * @param tag Name of the subsystem initiating the transaction
     * @param message Message to put in the log
     */
    public static void info(String tag, String message) {
        if (logLevel <= android.util.Log.INFO) {
            writeLog(android.util.Log.INFO, tag, message);
        }
    }

    /**
     * Write messages to the logs with WARN level.
     *
     * @param tag Name of the subsystem initiating the transaction
     * @param message Message to put in the log
     */
    public static void warn(String tag, String message) {
        if (logLevel <= android.util.Log.WARN) {
            writeLog(android.util.Log.WARN, tag, message);
        }
    }

    /**
     * Write messages to the logs with WARN level.
     * <p>
     * We'll automatically put the stack trace in the logs for any exception thrown here
     *
     * @param tag Name of the subsystem initiating the transaction
     * @param message Message to put in the log
     * @param t exception thrown
     */
    public static void warnWithThrowable(String tag, String message, Throwable t) {
        if (logLevel <= android.util.Log.WARN) {
            warn(tag, message + "\n" + android.util.Log.getStackTraceString(t));
        }
    }

    /**
     * Write messages to the logs with ERROR level.
     *
     * @param tag Name of the subsystem initiating the transaction
     * @param message Message to put in the log
     */
    public static void error(String tag, String message) {
        if (logLevel <= android.util.Log.ERROR) {
            writeLog(android.util.Log.ERROR, tag, message);
        }
    }

    /**
     * Write messages to the logs with ERROR level.
     * <p>
     * We'll automatically put the stack trace in the logs for any exception thrown here
     *
     * @param tag Name of the subsystem initiating the transaction
     * @param t exception thrown
     */
    public static void errorWithThrowable(String tag, Throwable t) {
        if (logLevel <= android.util.Log.ERROR) {
            error(tag, android.util.Log.getStackTraceString(t));
        }
    }

    /**
     * Write messages to the logs with ERROR level.
     * <p>
     * We'll automatically put the stack trace in the logs for any exception thrown here
     *
     * @param tag Name of the subsystem initiating the transaction
     * @param message Message to put in the log
     * @param t exception thrown
     */
    public static void errorWithMessageAndThrowable(String tag, String message, Throwable t) {
        if (logLevel <= android.util.Log.ERROR) {
            error(tag, message + "\n" + android.util.Log.getStackTraceString(t));
        }
    }

    /**
     * Write messages to the logs with ERROR level, regardless of the current log level.
     * <p>
     * The stack trace of the exception is appended to the message.
     *
     * @param tag Name of the subsystem initiating the transaction
     * @param message Message to put in the log
     * @param t exception thrown
     */
    public static void logErrorWithThrowable(String tag, String message, Throwable t) {
        // Unlike errorWithMessageAndThrowable this skips the level check, which lets the crash
        // handler log even when logLevel is above ERROR.
        writeLog(android.util.Log.ERROR, tag, message + "\n" + android.util.Log.getStackTraceString(t));
    }

    /**
     * Write to the log channel without filtering by the current log level.
     * 
     * @param priority Log level
     * @param tag Name of the subsystem initiating the transaction
     * @param message Message to put in the log
     */
    public static int println(int priority, String tag, String message) {
        // The return value is whatever the matching android.util.Log call returns.
        return writeLog(priority, tag, message);
    }

    /**
     * Write a DEBUG-level log message built by concatenating the given objects.
     * 
     * @param owner Owner of the log call, normally just the class name
     * @param data Objects containing the data to log
     * @deprecated Not recommended for clients. Use {@link #debug(String, String)} instead.
     */
    @Deprecated
    public static void debugObjects(String owner, Object... data) {
        if (logLevel <= android.util.Log.DEBUG) {
            debug(owner, buildMessage(data));
        }
    }

    /**
     * Write an ERROR-level log message built by concatenating the given objects.
     * 
     * @param owner Owner of the log call, normally just the class name
     * @param data Objects containing the data to log
     * @deprecated Not recommended for clients. Use {@link #error(String, String)} instead.
     */
    @Deprecated
    public static void errorObjects(String owner, Object... data) {
        if (logLevel <= android.util.Log.ERROR) {
            error(owner, buildMessage(data));
        }
    }

    /**
     * Concatenates the string forms of the given objects, optionally prefixed with thread info.
     */
    private static String buildMessage(Object[] data) {

        StringBuilder sb = new StringBuilder();
        if (logThreadInfo) {
            // Prepend thread info
            sb.append(Thread.currentThread().getId()).append(',').append(Thread.currentThread().getName()).append(' ');
        }

        if (data != null) {
            for (int i = 0; i < data.length; i++) {
                // Null elements are written as "null"; a null array yields an empty message or
                // just the thread prefix.
                sb.append(data[i] != null ? data[i].toString() : "null");
            }
        }

        return sb.toString();
    }

    /**
     * All logging methods eventually call this. Messages go to the in-memory buffer,
     * to the log file if file logging is enabled, and to logcat.
     */
    private static int writeLog(int logLevel, String tag, String originalMessage) {
        if (logBuffer != null) {
            // The buffer gets the message without the thread prefix; its own formatter adds thread
            // id, name and pid.
            logBuffer.logLine(levelToChar(logLevel), tag, originalMessage);
        }

        String message = originalMessage;

        // Manually prepend the thread info, since we're intercepting the message
        StringBuilder sb = new StringBuilder(message.length() + 20);
        if (logThreadInfo) {
            // Prepend thread info
            sb.append(Thread.currentThread().getId()).append(',').append(Thread.currentThread().getName()).append(' ');
        }
        sb.append(originalMessage);
        
        // If logging to file is enabled..
        if (fileLoggingEnabled && logDir != null) {
            // Only one thread creates or writes to the handler at a time; creation is retried on
            // every write while fileHandler stays null, so a failing directory costs one attempt
            // per message.
            synchronized (fileLock) {
                if (fileHandler == null) {
                    try {
                        String logFileName = logDir.getAbsolutePath() + File.separatorChar + packageName + ".log";

                        // Create a file handler for the message log
                        fileHandler = new FileHandler(logFileName, fileSizeLimit, 1, fileAppend);
                        fileHandler.setLevel(Level.ALL);
                        fileHandler.setFormatter(new RecordFormatter());

                    } catch (IOException e) {
                        android.util.Log.e("Log", "Failed to create log output file", e);

                        // Delete the lock file manually
                        String lockFileName = new StringBuilder(logDir.getAbsolutePath()).append(File.separatorChar).append(packageName).append(".log.lck").toString();
                        File lockFile = new File(lockFileName);
                        //noinspection ResultOfMethodCallIgnored
                        lockFile.delete();

                        // Disable file logging
                        fileHandler = null;
                    }
                }

                if (fileHandler != null) {
                    // The file line uses the message without the thread prefix; RecordFormatter
                    // adds the thread id and date.
                    fileHandler.publish(new LogRecord(Level.ALL, levelToChar(logLevel) + "/" + tag + ": " + message));
                    // Flushing after every record keeps the file current if the process dies, at
                    // the cost of one write per message.
                    fileHandler.flush();
                }
            }
        }

        // Write the message to logcat
        String str = sb.toString();
        switch (logLevel) {
        case android.util.Log.VERBOSE:
            return android.util.Log.v(tag, str);

        case android.util.Log.DEBUG:
            return android.util.Log.d(tag, str);

        case android.util.Log.INFO:
            return android.util.Log.i(tag, str);

        case android.util.Log.WARN:
            return android.util.Log.w(tag, str);

        case android.util.Log.ERROR:
            return android.util.Log.e(tag, str);

        default:
            // Levels outside VERBOSE..ERROR, such as ASSERT, go through println with the raw
            // priority.
            return android.util.Log.println(logLevel, tag, str);
        }
    }

    /**
     * Translate android.util.Log levels to requested letter levels.
     *
     * @param level android.util.Log constant.
     * @return char representation.
     */
    private static char levelToChar(int level) {
        switch (level) {
            case android.util.Log.DEBUG:   return 'D';
            case android.util.Log.ERROR:   return 'E';
            case android.util.Log.INFO:    return 'I';
            case android.util.Log.VERBOSE: return 'V';
            case android.util.Log.WARN:    return 'W';
            // Any level outside VERBOSE..ERROR, including ASSERT, is shown as 'N'.
            default:                       return 'N';
        }
    }

    /**
     * A formatter that formats log records as line-based text: thread ID, date and message.
     */
    protected static final class RecordFormatter extends Formatter {
        private SimpleDateFormat dateFormat;

        /**
         * Construct a new record formatter.
         */
        RecordFormatter() {
            super();
            // This format uses the default locale, unlike the buffer's US-locale format, so month
            // names in the file can differ from those in readLogs().
            dateFormat = new SimpleDateFormat("d MMM yyyy HH:mm:ss Z");
        }

        @Override
        public final String format(LogRecord r) {
            StringBuilder sb = new StringBuilder(50);
            sb.append('[')
                    .append(r.getThreadID())
                    .append(']')
                    .append(dateFormat.format(new Date(r.getMillis())))
                    .append(':')
                    .append(r.getMessage())
                    .append('\n');
            return sb.toString();
        }
    }
}
