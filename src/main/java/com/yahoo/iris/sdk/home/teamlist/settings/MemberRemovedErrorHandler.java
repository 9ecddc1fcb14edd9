/*
 * Reports a failed member removal on the activity held by the subscriber: a warning toast, an
 * error log when the log level allows it, and a handled-exception report to the crash manager.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

final class MemberRemovedErrorHandler implements Action1 {
    private final ManageTeamMembersActivity.TeamMembersEventSubscriber subscriber;

    @Override
    public final void call(final Object error) {
        // An error that is not an Exception throws ClassCastException before anything is shown.
        Exception exception = (Exception) error;
        ManageTeamMembersActivity manageTeamMembersActivity = subscriber.activity;
        String s = manageTeamMembersActivity.getString(R.string.mischief_grp_settings_member_removed_failure);
        // Initializes the lazy dependency
        manageTeamMembersActivity.toasterProvider.get();
        ToastUtils.showToast(manageTeamMembersActivity, s, ToastUtils.ToastType.WARNING);
        // Logging is skipped when Log.logLevel is above ERROR, but the toast and the crash report
        // still happen.
        if (Log.logLevel <= android.util.Log.ERROR) {
            Log.errorWithMessageAndThrowable("ManageTeamMembersActivity", s, exception);
        }

        YCrashManager.logHandledException(exception);
    }

    MemberRemovedErrorHandler(ManageTeamMembersActivity.TeamMembersEventSubscriber subscriber) {
        this.subscriber = subscriber;
    }
}
