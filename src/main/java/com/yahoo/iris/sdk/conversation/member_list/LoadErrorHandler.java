/*
 * Failure handler of the member list query: it logs the error, reports it to the crash manager as
 * a handled exception, warns with a toast that the item was not found and closes the dialog.
 */
package com.yahoo.iris.sdk.conversation.member_list;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

final class LoadErrorHandler implements Action1 {
    private final MemberListFragment fragment;

    @Override
    public final void call(Object failure) {
        Throwable error = (Throwable) failure;
        // Only logs when the log level is ERROR or lower.
        if (Log.logLevel <= android.util.Log.ERROR) {
            Log.errorWithMessageAndThrowable(MemberListFragment.tag, "Could not get member list view model", error);
        }
        // The crash report is sent whatever the log level.
        YCrashManager.logHandledException(error);

        fragment.inflater.get();
        ToastUtils.showToast(fragment.getActivity(), R.string.mischief_seen_by_item_not_found,
                ToastUtils.ToastType.WARNING);
        fragment.getDialog().dismiss();
    }

    LoadErrorHandler(MemberListFragment fragment) {
        this.fragment = fragment;
    }
}
