/*
 * Backs RowItem's shared status variable: each call reads the current status from the member's
 * status view model, and instances are built only through create.
 */
package com.yahoo.iris.sdk.home.presence;

import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.MemberStatusViewModel;

final class RowStatusFunc implements Func0 {

    private final MemberStatusViewModel source;

    private RowStatusFunc(MemberStatusViewModel source) {
        this.source = source;
    }

    static Func0 create(MemberStatusViewModel source) {
        return new RowStatusFunc(source);
    }

    @Override
    public Object call() {
        return source.getStatus();
    }
}
