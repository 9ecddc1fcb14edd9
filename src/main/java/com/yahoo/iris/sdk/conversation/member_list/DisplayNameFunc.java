package com.yahoo.iris.sdk.conversation.member_list;

import com.yahoo.iris.lib.Member;
import com.yahoo.iris.lib.function.Func0;

/**
 * Supplies the member full display name.
 */
final class DisplayNameFunc implements Func0 {
    private final Member member;

    private DisplayNameFunc(Member arg1) {
        member = arg1;
    }

    static Func0 of(Member arg0) {
        return new DisplayNameFunc(arg0);
    }

    @Override
    public final Object call() {
        return member.getFullDisplayName();
    }
}
