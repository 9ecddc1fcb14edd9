/*
 * Records a send failure by logging only the exception's message, without a stack trace, when
 * error logging is on, then reporting the exception as handled.
 */
package com.yahoo.iris.sdk.notifications;

import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

final class SendFailureReporter implements ActionCallback {
    private final PushMessageNotifier notifier;
    private final PushMessage message;
    private final boolean directReply;

    @Override
    public final void call(Object item) {
        Exception exception = (Exception) item;
        if (Log.logLevel <= android.util.Log.ERROR) {
            // getMessage may return null, which is passed to the logger as is.
            Log.error("PushMessageNotifier", exception.getMessage());
        }
        // Reported at any log level.
        YCrashManager.logHandledException(exception);
    }

    SendFailureReporter(PushMessageNotifier notifier, PushMessage message, boolean directReply) {
        this.notifier = notifier;
        this.message = message;
        this.directReply = directReply;
    }
}
