package com.yahoo.iris.sdk.widget;

import android.view.View;

import com.yahoo.iris.lib.function.Action2;

/**
 * A class for handling a click action on an IrisView, passing the item held by that
 * IrisView to the provided action.
 */
final class ActionClickListener implements View.OnClickListener {

    ActionClickListener(IrisView irisView, Action2<View, IrisView.IrisViewState> action) {
        this.view = irisView;
        this.action = action;
    }

    private final IrisView view;
    private final Action2<View, IrisView.IrisViewState> action;

    @Override public final void onClick(View v) {
        // Reads the request when clicked, not when the listener was made, so a rebound view passes its
        // current item.
        action.call(v, view.request);
    }
}
