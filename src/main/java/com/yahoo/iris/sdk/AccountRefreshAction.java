/*
 * Model handler for the session-variables query built in SessionStateListener: it binds the
 * query's maxStaleTime variable so each Long it yields is passed to IrisSdk.setLastActivityTime.
 */
package com.yahoo.iris.sdk;

import com.yahoo.iris.lib.ModelQuery;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.lib.function.Action2;

final class AccountRefreshAction
implements Action2 {
    private final IrisSdk sdk;

    @Override
    public final void call(Object object, Object object2) {
        ModelQuery modelQuery = (ModelQuery)object;
        modelQuery.bindVariable(((IrisSdk.SessionVariables)object2).maxStaleTime, (Action1<Long>)l -> sdk.setLastActivityTime(l), true);
    }

    AccountRefreshAction(IrisSdk irisSdk) {
        this.sdk = irisSdk;
    }
}
