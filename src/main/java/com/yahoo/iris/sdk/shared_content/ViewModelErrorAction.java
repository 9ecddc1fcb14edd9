package com.yahoo.iris.sdk.shared_content;

import android.util.Log;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;

/**
 * Logs the error and toasts the user that there was a problem
 */
final class ViewModelErrorAction implements Action1 {
    private final SharedFilesFragment fragment;

    @Override
    public final void call(Object obj) {
        Throwable th = (Throwable) obj;
        // The error is logged in both ways even when no toast can be shown.
        YCrashManager.logHandledException(th);
        Log.e("SharedFilesFragment", "Unable to get view model for shared files", th);
        // getActivity() is null when the fragment is detached; then the toast is skipped.
        if (fragment.getActivity() != null) {
            // The lazy is only resolved here; showToast itself is static.
            fragment.toastUtilsLazy.get();
            ToastUtils.showToast(fragment.getActivity(), R.string.mischief_shared_links_error_loading, ToastUtils.ToastType.WARNING);
        }
    }

    ViewModelErrorAction(SharedFilesFragment sharedFilesFragment) {
        this.fragment = sharedFilesFragment;
    }
}
