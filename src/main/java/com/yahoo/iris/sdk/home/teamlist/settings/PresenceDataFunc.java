/*
 * Wraps the view model's presence icon getter as a zero-argument function. MemberPresenceData
 * binds it to presenceImage, and each call reads the current icon value.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import com.yahoo.iris.lib.function.Func0;

/* package */ final class PresenceDataFunc implements Func0<Integer> {

    private final MemberPresenceViewModel source;

    private PresenceDataFunc(final MemberPresenceViewModel source) {
        this.source = source;
    }

    /* package */ static Func0<Integer> create(final MemberPresenceViewModel source) {
        return new PresenceDataFunc(source);
    }

    @Override
    public final Integer call() {
        return source.getPresenceIcon();
    }
}
