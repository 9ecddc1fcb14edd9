/*
 * Supplies a member's full display name, asked of the member on every call, as the value of the
 * view model's display name variable.
 */
package com.yahoo.iris.sdk.conversation.member_list;

import com.yahoo.iris.lib.Member;
import com.yahoo.iris.lib.function.Func0;

final class DisplayNameFunc implements Func0 {
    private final Member member;

    private DisplayNameFunc(Member member) {
        this.member = member;
    }

    static Func0 of(Member member) {
        return new DisplayNameFunc(member);
    }

    @Override
    public final Object call() {
        return member.getFullDisplayName();
    }
}
