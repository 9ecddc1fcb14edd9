/*
 * Wraps an Action0 that may be null as an Action: calling it runs the wrapped action if one is
 * present and otherwise does nothing.
 */
package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.lib.function.Action0;
import com.yahoo.iris.sdk.utils.functions.action.Action;

final class OptionalAction implements Action {
    private final Action0 action;

    @Override
    public final void call() {
        if (action != null) {
            action.call();
        }
    }

    OptionalAction(Action0 action) {
        this.action = action;
    }
}
