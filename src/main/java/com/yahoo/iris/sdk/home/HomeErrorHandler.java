/*
 * On an error, shows the exception's message as a warning toast and then calls openConversation on
 * HomeActivity with null keys.
 */
package com.yahoo.iris.sdk.home;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.ToastUtils.ToastType;

/**
 * An error handler that opens the empty state when an error occurs.
 */
final class HomeErrorHandler implements Action1<Exception> {
    private final HomeActivity activity;

    @Override
    public void call(Exception e) {
        activity.windowUtils.get();
        ToastUtils.showToast(activity, e.getMessage(), ToastType.WARNING);
        activity.openConversation((Key) null, (Key) null, false);
    }

    HomeErrorHandler(HomeActivity activity) {
        this.activity = activity;
    }
}
