/*
 * Wraps a MemberPresenceViewModel as a Func0. Each call returns the model's current presence
 * visibility, so the result can be re-evaluated as a bound value.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import com.yahoo.iris.lib.function.Func0;

final class ActionTextFunc implements Func0 {

    private final MemberPresenceViewModel item;

    @Override
    public final Object call() {
        return item.getPresenceVisibility();
    }

    private ActionTextFunc(MemberPresenceViewModel item) {
        this.item = item;
    }

    static Func0 of(MemberPresenceViewModel item) {
        return new ActionTextFunc(item);
    }
}
