/*
 * Error callback for the shared links model query. It records the throwable as a handled crash,
 * writes an error log when the log level allows it, and shows a warning toast only while the
 * fragment still has an activity.
 */
package com.yahoo.iris.sdk.shared_content;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

/**
 * Logs a failed links model load and toasts the user, unless the fragment is detached.
 */
final class ModelErrorHandler implements Action1 {
    private final SharedLinksFragment fragment;

    ModelErrorHandler(SharedLinksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void call(Object p1) {
        final Throwable e = (Throwable) p1;
        YCrashManager.logHandledException(e);
        // The message is written only when the configured log level is at or below
        // android.util.Log.ERROR.
        if (Log.logLevel <= android.util.Log.ERROR) {
            Log.errorWithMessageAndThrowable("SharedLinksFragment", "Unable to get view model for shared links", e);
        }
        // A detached fragment has no activity to show a toast in, so the toast is skipped in that
        // case.
        if (fragment.getActivity() != null) {
            fragment.toastUtilsProvider.get();
            ToastUtils.showToast(fragment.getActivity(), R.string.mischief_shared_links_error_loading, ToastUtils.ToastType.WARNING);
        }
    }
}
