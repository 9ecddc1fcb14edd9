/*
 * Despite its name, supplies the view model's presence color as a zero-argument function.
 * MemberPresenceData binds it to presenceLabel, and each call reads the current color.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import com.yahoo.iris.lib.function.Func0;

/* package */ final class StatusFunc implements Func0<Integer> {

    private final MemberPresenceViewModel source;

    private StatusFunc(final MemberPresenceViewModel source) {
        this.source = source;
    }

    /* package */ static Func0<Integer> create(final MemberPresenceViewModel source) {
        return new StatusFunc(source);
    }

    @Override
    public final Integer call() {
        return source.getPresenceColor();
    }
}
