/*
 * Supplies a member's current status by reading it from the status view model each time it is
 * called; instances are built only through create.
 */
package com.yahoo.iris.sdk.home.presence;

import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.MemberStatusViewModel;

final class PresenceStatusFunc implements Func0 {

    private final MemberStatusViewModel source;

    private PresenceStatusFunc(MemberStatusViewModel source) {
        this.source = source;
    }

    static Func0 create(MemberStatusViewModel source) {
        return new PresenceStatusFunc(source);
    }

    @Override
    public Object call() {
        return source.getStatus();
    }
}
