package com.yahoo.iris.sdk.home;

import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;

/**
 * Clears the activity's group-loading flag and then hides its loading indicator.
 */
final class ResetBusyAction implements ActionCallback {
    private final HomeActivity activity;

    ResetBusyAction(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(Object o) {
        // The flag is cleared before the indicator is hidden, so the activity reads as idle.
        activity.isLoadingGroup = false;
        activity.hideLoadingIndicator();
    }
}
