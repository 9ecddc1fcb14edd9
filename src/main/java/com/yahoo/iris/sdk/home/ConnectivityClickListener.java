package com.yahoo.iris.sdk.home;

import android.view.View;

import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;

/**
 * Forwards clicks to whatever callback the view holds at click time.
 */
final class ConnectivityClickListener implements View.OnClickListener {
    private final ConnectivityStateView stateView;

    ConnectivityClickListener(ConnectivityStateView stateView) {
        this.stateView = stateView;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public final void onClick(View v) {
        ActionCallback callback = stateView.iconBinding;
        // A click before a callback is set is ignored instead of throwing.
        if (callback != null) {
            callback.call(v);
        }
    }
}
