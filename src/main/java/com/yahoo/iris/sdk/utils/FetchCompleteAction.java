/*
 * Completion handler for a group data fetch. Unless a refetch is pending, it closes and clears the
 * active subscription, then passes the fetcher to completeAction if one is set.
 */
package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.lib.function.Action1;

final class FetchCompleteAction implements Action1<Object> {

    @Override
    public final void call(Object __p1) {
        if (!fetcher.refetchPending) {
            if (fetcher.activeSubscription != null) {
                fetcher.activeSubscription.close();
                fetcher.activeSubscription = null;
            }
            if (fetcher.completeAction != null) {
                fetcher.completeAction.call(fetcher);
            }
        }
    }

    FetchCompleteAction(GroupHelper.GroupDataFetcher fetcher) {
        this.fetcher = fetcher;
    }

    private final GroupHelper.GroupDataFetcher fetcher;
}
