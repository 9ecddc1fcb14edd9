/*
 * Fetch function for GroupDataFetcher. It looks up the group by key and applies dataFunction to
 * it, returning null while the group is absent, which SyncBarrierAction treats as missing data.
 */
package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.lib.Globals;
import com.yahoo.iris.lib.Group;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.function.Func1;

final class GroupLookupFunc implements Func1 {

    @Override
    public final Object call(Object __p1) {
        Globals globals = (Globals) __p1;
        Group g = Group.get(Key.forGroupId(fetcher.groupKey));
        return g != null ? fetcher.dataFunction.call(globals, g) : null;
    }

    GroupLookupFunc(GroupHelper.GroupDataFetcher fetcher) {
        this.fetcher = fetcher;
    }

    private final GroupHelper.GroupDataFetcher fetcher;
}
