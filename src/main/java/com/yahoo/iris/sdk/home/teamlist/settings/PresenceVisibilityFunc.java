/*
 * Exposes a MemberPresenceViewModel's getPresenceVisibility as a typed Func0<Integer> that is
 * evaluated on each call. create is the only way to build one, and the model reference stays fixed
 * for the instance's life.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import com.yahoo.iris.lib.function.Func0;

/* package */ final class PresenceVisibilityFunc implements Func0<Integer> {

    private final MemberPresenceViewModel source;

    private PresenceVisibilityFunc(final MemberPresenceViewModel source) {
        this.source = source;
    }

    /* package */ static Func0<Integer> create(final MemberPresenceViewModel source) {
        return new PresenceVisibilityFunc(source);
    }

    @Override
    public final Integer call() {
        return source.getPresenceVisibility();
    }
}
