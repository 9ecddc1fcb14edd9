package com.yahoo.iris.sdk.home;

import com.yahoo.iris.sdk.utils.ToastUtils;

/**
 * Shows a warning toast with the message. As a Runnable it can be posted to the UI thread.
 */
final class ShowErrorRunnable implements Runnable {
    private final String message;
    private final HomeActivity activity;

    ShowErrorRunnable(HomeActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }


    @Override
    public final void run() {
        // Resolves the activity's injected Lazy before the static toast call; the returned value
        // is not used.
        activity.windowUtils.get();

        com.yahoo.iris.sdk.utils.ToastUtils.showToast(activity, message, ToastUtils.ToastType.WARNING);
    }
}
