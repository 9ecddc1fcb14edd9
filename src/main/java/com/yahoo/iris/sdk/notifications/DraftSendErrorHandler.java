/*
 * Handles a failed draft send for a direct reply. It first updates the notification bucket flags
 * for the original message with the captured options, then logs the exception at error level and
 * reports it as a handled exception.
 */
package com.yahoo.iris.sdk.notifications;

import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

final class DraftSendErrorHandler implements ActionCallback {
    private final PushMessageNotifier notifier;
    private final PushMessage message;
    private final boolean replaceExisting;
    private final boolean showAlert;
    private final String[] tags;

    @Override
    public final void call(Object item) {
        String[] tags = this.tags;
        {
            // The item must be an Exception; any other type fails this cast before the flags are
            // updated.
            Exception exception = (Exception) item;
            notifier.updateBucketFlags(message, replaceExisting, showAlert, tags);
            // The log-level check only limits the local log, and the crash report below runs at
            // any level.
            if (Log.logLevel <= android.util.Log.ERROR) {
                Log.errorWithMessageAndThrowable("PushMessageNotifier", "Error sending draft for direct reply", exception);
            }
            YCrashManager.logHandledException(exception);
        }
    }

    DraftSendErrorHandler(PushMessageNotifier notifier, PushMessage message, boolean replaceExisting, boolean showAlert, String[] tags) {
        this.notifier = notifier;
        this.message = message;
        this.replaceExisting = replaceExisting;
        this.showAlert = showAlert;
        this.tags = tags;
    }
}
