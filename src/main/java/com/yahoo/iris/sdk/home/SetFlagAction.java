package com.yahoo.iris.sdk.home;

import com.yahoo.iris.lib.function.Action1;

/**
 * Stores the received value in the activity's flag.
 */
final class SetFlagAction implements Action1 {

    private final HomeActivity activity;

    /*package*/ SetFlagAction(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(Object p1) {
        // A null argument fails on unboxing before the flag is written.
        activity.isDraftGroup = (Boolean) p1;
    }
}
