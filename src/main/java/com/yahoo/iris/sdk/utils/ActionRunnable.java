/*
 * Adapts an Action0 to Runnable so it can be posted to a Handler, as SequenceAdapter.postAction
 * does; run just calls the action.
 */
package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.lib.function.Action0;

/**
 * A Runnable that calls an {@link Action0}.
 */
final class ActionRunnable implements Runnable {
    private final Action0 action;

    private ActionRunnable(Action0 action) {
        this.action = action;
    }

    static Runnable wrap(Action0 action) {
        return new ActionRunnable(action);
    }

    @Override
    public void run() {
        action.call();
    }
}
