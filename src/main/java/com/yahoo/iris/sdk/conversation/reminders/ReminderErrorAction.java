/*
 * Error handler for the reminder ModelQuery: it logs the failure with its throwable when the log
 * level permits, and always reports it to the crash manager as a handled exception.
 */
package com.yahoo.iris.sdk.conversation.reminders;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

final class ReminderErrorAction implements Action1 {

    private final ReminderDialogFragment fragment;

    @Override
    public final void call(Object obj) {
        // The query passes the failure as an untyped argument, so it is cast back to Throwable.
        Throwable t = (Throwable) obj;
        // The log is written only at level ERROR or lower.
        if (Log.logLevel <= android.util.Log.ERROR) {
            Log.errorWithMessageAndThrowable("ReminderDialogFragment", "Error fetching ReminderDialogFragmentViewModel", t);
        }
        YCrashManager.logHandledException(t);
    }

    ReminderErrorAction(ReminderDialogFragment fragment) {
        this.fragment = fragment;
    }
}
