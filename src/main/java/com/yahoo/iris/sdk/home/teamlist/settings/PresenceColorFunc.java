/*
 * Wraps one MemberPresenceViewModel as a Func0 whose every call returns getPresenceColor() afresh;
 * of() is the only way to build one, and it fixes the model for the instance's life.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import com.yahoo.iris.lib.function.Func0;

final class PresenceColorFunc implements Func0 {

    private final MemberPresenceViewModel item;

    @Override
    public final Object call() {
        // Supplies the secondaryText field.
        return item.getPresenceColor();
    }

    private PresenceColorFunc(MemberPresenceViewModel item) {
        this.item = item;
    }

    static Func0 of(MemberPresenceViewModel item) {
        return new PresenceColorFunc(item);
    }
}
