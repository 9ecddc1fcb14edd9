/*
 * Zero-argument function that reads the current header state from a mutable variable and returns
 * its showAvatar flag. The row state uses it to derive its visibility variable.
 */
package com.yahoo.iris.sdk.home.teamlist;

import com.yahoo.iris.lib.MutableVariable;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.home.events.CurrentTeamHeaderChangedEvent;

final class HeaderTitleFunc implements Func0 {
    private final MutableVariable headerVariable;

    HeaderTitleFunc(MutableVariable mutableVariable) {
        this.headerVariable = mutableVariable;
    }

    @Override
    public final Object call() {
        // The cast assumes the variable holds a HeaderState, and a null value makes the field read
        // throw NullPointerException.
        return ((CurrentTeamHeaderChangedEvent.HeaderState) this.headerVariable.get()).showAvatar;
    }
}
