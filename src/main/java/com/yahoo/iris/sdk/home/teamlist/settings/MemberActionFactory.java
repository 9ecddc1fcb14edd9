/*
 * Fetch step for the member actions DataFetcher: it ignores its input and returns the fragment's
 * createAction result for the key captured at construction.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.function.Func1;

final class MemberActionFactory implements Func1 {
    private final MemberActionsFragment fragment;
    private final Key memberKey;

    @Override
    public final Object call(final Object input) {
        return fragment.createAction(memberKey);
    }

    MemberActionFactory(MemberActionsFragment fragment, Key memberKey) {
        this.fragment = fragment;
        this.memberKey = memberKey;
    }
}
