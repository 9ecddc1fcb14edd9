package com.yahoo.iris.sdk.home.invite.sharesheet;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

/**
 * Error handler for the query; it logs and reports the throwable without changing the view state.
 */
final class ErrorLogger implements Action1 {

    private final TeamInviteShareSheetFragment fragment;

    @Override
    public final void call(Object arg) {
        Throwable error = (Throwable) arg;
        // Logs only when the log level is ERROR or lower; the crash report below is always sent.
        if (Log.logLevel <= android.util.Log.ERROR) {
            Log.errorWithMessageAndThrowable(TeamInviteShareSheetFragment.class.getSimpleName(),
                    "Exception getting TeamInviteShareSheetFragmentViewModel", error);
        }
        YCrashManager.logHandledException(error);
    }

    ErrorLogger(TeamInviteShareSheetFragment fragment) {
        this.fragment = fragment;
    }
}
