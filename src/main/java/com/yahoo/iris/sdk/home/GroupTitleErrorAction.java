/*
 * Handles a failure to load a group title by logging it, reporting it to the crash manager as a
 * handled exception, and then showing a channel-not-found warning toast.
 */
package com.yahoo.iris.sdk.home;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

/**
 * Logs and reports a failure to get the group title, then shows an error.
 */
final class GroupTitleErrorAction implements Action1 {

    private final HomeActivity activity;

    /*package*/ GroupTitleErrorAction(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(Object p1) {
        Throwable e = (Throwable) p1;
        // The log line is written only when the configured level is at or below Android's ERROR
        // level, while the report and the toast always run.
        if (Log.logLevel <= android.util.Log.ERROR) {
            Log.errorWithMessageAndThrowable("HomeActivity", "Error getting group title for conversation", e);
        }
        YCrashManager.logHandledException(e);
        ToastUtils.showToast(activity, R.string.mischief_error_channel_not_found, ToastUtils.ToastType.WARNING);
    }
}
