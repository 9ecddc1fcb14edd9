package com.yahoo.iris.sdk.home;

import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;

/**
 * An error handler responsible for handling errors during the sync.
 */
final class SyncErrorHandler implements ActionCallback<Exception> {
    private final HomeActivity activity;

    SyncErrorHandler(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Exception e) {
        // The flag is cleared before reporting, so the load does not stay marked in progress.
        activity.isLoadingGroup = false;
        activity.onGroupLoadError(e);
    }
}
