/*
 * Handles a failed member actions fetch. It logs the error under the sheet's tag when the log
 * level allows, shows a warning toast, dismisses the sheet and reports the exception to the crash
 * manager.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

final class FetchErrorHandler implements Action1 {
    private final MemberActionsFragment fragment;

    @Override
    public final void call(final Object error) {
        // An error that is not an Exception throws ClassCastException here, before any of the
        // steps below.
        Exception exception = (Exception) error;
        String s = fragment.getString(R.string.mischief_grp_settings_member_fetch_error);
        if (Log.logLevel <= android.util.Log.ERROR) {
            Log.errorWithMessageAndThrowable("ManageMembersActionsFragment", s, exception);
        }

        ToastUtils.showToast(fragment.getActivity(), s, ToastUtils.ToastType.WARNING);
        fragment.dismiss();
        YCrashManager.logHandledException(exception);
    }

    FetchErrorHandler(MemberActionsFragment fragment) {
        this.fragment = fragment;
    }
}
