package com.yahoo.iris.sdk.home.presence;

import com.yahoo.iris.lib.function.Action1;

/**
 * Connects a member's status to the 3 state presence view.
 *
 * Called from recycler view onBindHolder
 *
 */
final class PresenceStateAction implements Action1 {
    private final PresenceView view;

    private PresenceStateAction(PresenceView view) {
        this.view = view;
    }

    static Action1 create(PresenceView view) {
        return new PresenceStateAction(view);
    }

    @Override
    public void call(Object a) {
        // The value must be a non-null Integer, or the unboxing throws.
        view.setState( ((Integer)a).intValue());
    }
}
