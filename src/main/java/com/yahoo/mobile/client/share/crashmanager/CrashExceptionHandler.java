/*
 * Makes itself the process-wide default uncaught-exception handler and keeps a reference to the
 * handler that was the default before it. For an uncaught throwable, it logs the throwable, marks
 * reports as pending and has the sender report it as fatal. It then passes the same thread and
 * throwable to the saved handler, so the platform's normal crash handling still runs.
 */
package com.yahoo.mobile.client.share.crashmanager;

import com.yahoo.mobile.client.crash.CrashLogger;

import java.lang.Thread.UncaughtExceptionHandler;

final class CrashExceptionHandler implements UncaughtExceptionHandler {

    private final CrashReportSender crashHandler;
    private final UncaughtExceptionHandler originalHandler;

    private CrashExceptionHandler(CrashReportSender crashHandler) {
        this.crashHandler = crashHandler;
        this.originalHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    static void install(CrashReportSender crashHandler) {
        final CrashExceptionHandler handler = new CrashExceptionHandler(crashHandler);
        // Installation is skipped when the current default is already an instance of this class,
        // so calling install again does not chain the handler to itself and report each crash
        // twice.
        if (!(handler.originalHandler instanceof CrashExceptionHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
    }

    @Override
    public final void uncaughtException(Thread t, Throwable e) {
        CrashLogger.logThrowable(e, "caught by YCrashExceptionHandler");
        try {
            crashHandler.hasPendingReports(true);
            crashHandler.reportCrash(e, YCrashSeverity.FATAL, t);
        } catch (Throwable th) {
            // A failure while reporting is only logged, so the saved handler below still receives
            // the original exception.
            CrashLogger.logThrowable(th, "in YCrashExceptionHandler while handling uncaught exception");
        }

        if (originalHandler != null) {
            CrashLogger.logInfo("YCrashExceptionHandler re-raising exception");
            originalHandler.uncaughtException(t, e);
        }
    }
}
