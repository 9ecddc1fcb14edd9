/*
 * Wraps one MemberPresenceViewModel as a Func0 that returns getPresenceText() on each call; of()
 * builds it, and the model reference cannot change afterwards.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import com.yahoo.iris.lib.function.Func0;

final class PresenceTextFunc implements Func0 {

    private final MemberPresenceViewModel item;

    @Override
    public final Object call() {
        // Supplies the statusText field.
        return item.getPresenceText();
    }

    private PresenceTextFunc(MemberPresenceViewModel item) {
        this.item = item;
    }

    static Func0 of(MemberPresenceViewModel item) {
        return new PresenceTextFunc(item);
    }
}
