package com.yahoo.iris.sdk.widget;

import android.view.View;

import com.yahoo.iris.sdk.utils.functions.action.Action1;

/**
 * A class for handling a click action on an IrisView, passing the item held by that
 * IrisView to the provided action.
 */
final class ActionClickListener implements View.OnClickListener {

    ActionClickListener(IrisView irisView, Action1 action) {
        this.view = irisView;
        this.action = action;
    }

    private final IrisView view;
    private final Action1 action;

    @Override public final void onClick(View v) {
        // Reads mItem when clicked, not when the listener was made, so a rebound view passes its
        // current item.
        action.call(view.mItem);
    }
}
