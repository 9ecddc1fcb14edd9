/*
 * Clears the shown conversation when called with true; false leaves it unchanged.
 */
package com.yahoo.iris.sdk.home;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.function.Action1;

/**
 * Clears the shown conversation when asked to.
 */
final class ResetNavigationAction implements Action1 {

    private final HomeActivity activity;

    /*package*/ ResetNavigationAction(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(Object p1) {
        if ((Boolean) p1) {
            // The casts select the Key overload of showConversation for the null arguments.
            activity.showConversation((Key) null, (Key) null, false);
        }
    }
}
