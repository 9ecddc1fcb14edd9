package com.yahoo.iris.sdk.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;

/**
 * URL open method where calling app doesn't need to handle Exceptions
 */
public final class UrlOpener {
    private final dagger.Lazy<ToastUtils> toastUtilsProvider;

    public UrlOpener(dagger.Lazy<ToastUtils> toastUtilsProvider) {
        this.toastUtilsProvider = toastUtilsProvider;
    }

    /**
     * Open the given URL. Shows an error toast if no activity can handle it.
     *
     * @param activity the activity from which the method was invoked
     * @param url the URL to open
     */
    public final void openUrl(Activity activity, String url) {
        // Only ActivityNotFoundException is caught; any other exception from parse or start
        // reaches the caller.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndNormalize(Uri.parse(url));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            YCrashManager.leaveBreadcrumb("Unsupported URL: " + url);
            YCrashManager.logHandledException(e);
            // The provider is read but its result is unused; the toast is shown through the static
            // helper.
            toastUtilsProvider.get();
            ToastUtils.showToast(activity, R.string.mischief_action_open_browser_error, ToastUtils.ToastType.WARNING);
        }
    }
}
