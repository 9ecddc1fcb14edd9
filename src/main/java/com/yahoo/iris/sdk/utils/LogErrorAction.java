package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

/**
 * Error sink that logs with the given tag and reports a handled exception to the crash manager.
 */
final class LogErrorAction implements Action1 {
    private final String tag;

    @Override
    public final void call(Object obj) {
        Exception exception = (Exception) obj;
        // The log is written only when the threshold allows errors, but the
        // crash report is always sent.
        if (Log.logLevel <= android.util.Log.ERROR) {
            Log.errorWithMessageAndThrowable("CommonActions", tag, exception);
        }
        YCrashManager.logHandledException(exception);
    }

    LogErrorAction(String tag) {
        this.tag = tag;
    }
}
