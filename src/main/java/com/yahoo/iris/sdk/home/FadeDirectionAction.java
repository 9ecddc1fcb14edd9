/*
 * Forwards an observable integer's current value to ConnectivityStateView.setFadeDirection each
 * time the callback fires. The value is read at call time, so later changes need another call.
 */
package com.yahoo.iris.sdk.home;

import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;

final class FadeDirectionAction implements ActionCallback {
    private final ConnectivityStateView connectivityStateView;

    FadeDirectionAction(ConnectivityStateView connectivityStateView) {
        this.connectivityStateView = connectivityStateView;
    }

    @Override
    public final void call(Object o) {
        // Expects an android.databinding.ObservableInt; any other argument type throws ClassCastException.
        connectivityStateView.setFadeDirection(((android.databinding.ObservableInt) o).get());
    }
}
