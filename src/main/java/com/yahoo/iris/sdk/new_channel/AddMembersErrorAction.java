/*
 * Failure callback for the add-members request in AddMembersToPrivateChannelActivity, invoked with
 * the exception that caused the failure.
 */
package com.yahoo.iris.sdk.new_channel;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

/**
 * Error path for adding members: runs iconUtils.get(), shows a warning toast, then reports and logs
 * the exception.
 */
final class AddMembersErrorAction implements Action1 {

    private final AddMembersToPrivateChannelActivity activity;

    @Override
    public final void call(Object obj) {
        // The argument must be an Exception; anything else throws ClassCastException before the
        // toast or logging happen.
        Exception ex = (Exception) obj;
        activity.iconUtils.get();
        // The toast is shown first, so the user sees the warning even if a reporting call after it
        // throws.
        ToastUtils.showToast(activity, R.string.mischief_add_members_to_private_channel_error, ToastUtils.ToastType.WARNING);
        YCrashManager.logHandledException(ex);
        Log.errorWithMessageAndThrowable("AddMembersToPrivateChannelActivity", "Unable to add members to channel", ex);
    }

    AddMembersErrorAction(AddMembersToPrivateChannelActivity activity) {
        this.activity = activity;
    }
}
