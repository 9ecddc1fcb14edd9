package com.yahoo.iris.sdk.home.teamlist.settings;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

/* package */ final class RemoveMemberErrorAction implements Action1<Exception> {

    private final ManageGroupMembersActivity.GroupMembersEventSubscriber holder;

    /* package */ RemoveMemberErrorAction(final ManageGroupMembersActivity.GroupMembersEventSubscriber holder) {
        this.holder = holder;
    }

    @Override
    public final void call(final Exception error) {
        final String message = holder.activity.getString(R.string.mischief_grp_settings_member_removed_failure);

        // resolves the lazily injected toast helper before its static call
        holder.activity.toasterProvider.get();
        ToastUtils.showToast(holder.activity, message, ToastUtils.ToastType.WARNING);
        // The log call only runs when the configured log level allows errors.
        if (Log.logLevel <= android.util.Log.ERROR) {
            Log.errorWithMessageAndThrowable("ManageGroupMembersActivity", message, error);
        }
        YCrashManager.logHandledException(error);
    }
}
