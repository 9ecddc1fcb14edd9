package com.yahoo.iris.sdk.home;

import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;

/**
 * Clears the activity's busy flag and then refreshes it.
 */
final class ResetBusyAction implements ActionCallback {
    private final HomeActivity activity;

    ResetBusyAction(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(Object o) {
        HomeActivity activity = this.activity;
        // The flag must be cleared before updateState() so the refresh sees the activity as idle.
        activity.isBusy = false;
        activity.updateState();
    }
}
