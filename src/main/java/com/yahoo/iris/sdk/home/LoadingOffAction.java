/*
 * Hides the home activity's loading indicator each time it is called.
 */
package com.yahoo.iris.sdk.home;

import com.yahoo.iris.lib.function.Action0;

/**
 * Turns the loading state off.
 */
final class LoadingOffAction implements Action0 {

    private final HomeActivity activity;

    /*package*/ LoadingOffAction(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call() {
        activity.hideLoadingIndicator();
    }
}
