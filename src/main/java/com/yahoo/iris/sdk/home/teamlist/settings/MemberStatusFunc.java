/*
 * Wraps one MemberPresenceViewModel as a Func0 that calls getStatus() each time it is invoked, so
 * the value is read at call time rather than when of() created the function.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import com.yahoo.iris.lib.function.Func0;

final class MemberStatusFunc implements Func0 {

    private final MemberPresenceViewModel item;

    @Override
    public final Object call() {
        // Supplies the avatar field of the row model.
        return item.getStatus();
    }

    private MemberStatusFunc(MemberPresenceViewModel item) {
        this.item = item;
    }

    static Func0 of(MemberPresenceViewModel item) {
        return new MemberStatusFunc(item);
    }
}
