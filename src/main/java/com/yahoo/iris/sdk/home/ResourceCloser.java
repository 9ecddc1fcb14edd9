/*
 * Closes HomeActivity's direct message fetcher and then nulls the field, dropping the activity's
 * reference. It expects a fetcher to be set when it is called.
 */
package com.yahoo.iris.sdk.home;

import com.yahoo.iris.sdk.utils.functions.action.Action;

/**
 * Closes resources used by HomeActivity.
 */
final class ResourceCloser implements Action {
    private final HomeActivity activity;

    ResourceCloser(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call() {
        activity.directMessageFetcher.close();
        activity.directMessageFetcher = null;
    }
}
