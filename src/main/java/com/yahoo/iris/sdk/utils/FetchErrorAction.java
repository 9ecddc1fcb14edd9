/*
 * Error handler for a group data fetch. It clears the pending-refetch flag and forwards the
 * argument, which must be an Exception, to errorAction if set.
 */
package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.lib.function.Action1;

final class FetchErrorAction implements Action1<Object> {

    @Override
    public final void call(Object __p1) {
        Exception error = (Exception) __p1;
        fetcher.refetchPending = false;
        if (fetcher.errorAction != null) {
            fetcher.errorAction.call(error);
        }
    }

    FetchErrorAction(GroupHelper.GroupDataFetcher fetcher) {
        this.fetcher = fetcher;
    }

    private final GroupHelper.GroupDataFetcher fetcher;
}
