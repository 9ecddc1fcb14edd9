/*
 * Records a send failure. It logs the exception with its stack trace when error logging is on,
 * then reports it to the crash manager as handled.
 */
package com.yahoo.iris.sdk.notifications;

import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

final class SendFailureLogger implements ActionCallback {
    private final PushMessageNotifier notifier;
    private final PushMessage message;
    private final boolean directReply;

    @Override
    public final void call(Object item) {
        // The item must be an Exception. The crash report below runs at any log level.
        Exception exception = (Exception) item;
        if (Log.logLevel <= android.util.Log.ERROR) {
            Log.errorWithThrowable("PushMessageNotifier", exception);
        }
        YCrashManager.logHandledException(exception);
    }

    SendFailureLogger(PushMessageNotifier notifier, PushMessage message, boolean directReply) {
        this.notifier = notifier;
        this.message = message;
        this.directReply = directReply;
    }
}
