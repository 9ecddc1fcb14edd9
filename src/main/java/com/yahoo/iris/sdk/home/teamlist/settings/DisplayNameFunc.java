/*
 * Supplies a member's full display name as a zero-argument function, which MemberPresenceData
 * binds to its displayName field. The name is read from the member on every call, not stored.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import com.yahoo.iris.lib.Member;
import com.yahoo.iris.lib.function.Func0;

/* package */ final class DisplayNameFunc implements Func0<String> {

    private final MemberPresenceRow.MemberPresenceData holder;

    private final Member member;

    /* package */ DisplayNameFunc(final MemberPresenceRow.MemberPresenceData holder, final Member member) {
        this.holder = holder;
        this.member = member;
    }

    @Override
    public final String call() {
        return member.getFullDisplayName();
    }
}
