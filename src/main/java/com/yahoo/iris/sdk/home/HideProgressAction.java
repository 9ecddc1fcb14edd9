package com.yahoo.iris.sdk.home;

import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;

/**
 * Hides the loading indicator once the group lookup has finished, whatever its outcome.
 */
final class HideProgressAction implements ActionCallback {

    private final HomeActivity activity;

    HideProgressAction(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(Object fetcher) {
        // The fetcher is ignored, so success and failure both hide the indicator.
        activity.hideLoadingIndicator();
    }
}
