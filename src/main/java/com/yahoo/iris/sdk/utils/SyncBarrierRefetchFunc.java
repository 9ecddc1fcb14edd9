/*
 * Runs the sync-barrier wait. Given the session's Actions, it asks the native layer to wait for
 * the fetcher's group, with a status callback from the runner builder, and wraps the returned
 * handle in a SessionCall.
 */
package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.lib.Actions;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.SessionCall;
import com.yahoo.iris.lib.StatusCallback;
import com.yahoo.iris.lib.function.Func1;

final class SyncBarrierRefetchFunc implements Func1 {

    @Override
    public final Object call(Object fromParent) {
        Actions actions = (Actions) fromParent;
        Key key = Key.forGroupId(fetcher.groupKey);
        StatusCallback callback = refetchBuilder.createStatusCallback();
        long call = actions.nativeWaitForGroup(key.getData(), callback);
        return new SessionCall(call);
    }

    SyncBarrierRefetchFunc(GroupHelper.GroupDataFetcher fetcher, ActionWithCallbackRunner.ActionCallbackRunner refetchBuilder) {
        this.fetcher = fetcher;
        this.refetchBuilder = refetchBuilder;
    }

    private final GroupHelper.GroupDataFetcher fetcher;
    private final ActionWithCallbackRunner.ActionCallbackRunner refetchBuilder;

}
