/*
 * Forwards each observed avatar state to the presence view as its image listener; the value must
 * be an IrisView.IrisViewState, since any other type fails the cast with a ClassCastException.
 */
package com.yahoo.iris.sdk.home.presence;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.widget.IrisView;

/**
 * Binds a member's avatar to the 3 state presence view
 *
 */
final class PresenceViewBinder implements Action1 {
    private final PresenceView view;

    private PresenceViewBinder(PresenceView view) {
        this.view = view;
    }

    static Action1 create(PresenceView view) {
        return new PresenceViewBinder(view);
    }

    @Override
    public void call(Object a) {
        view.setImageListener((IrisView.IrisViewState)a);
    }
}
