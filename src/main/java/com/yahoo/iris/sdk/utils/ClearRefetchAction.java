/*
 * Finish handler for the group wait: it drops the fetcher's refetch runner, so close() no longer
 * cancels it.
 */
package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.sdk.utils.functions.action.Action;

final class ClearRefetchAction implements Action {

    @Override
    public final void call() {
        fetcher.refetchSubscription = null;
    }

    ClearRefetchAction(GroupHelper.GroupDataFetcher fetcher) {
        this.fetcher = fetcher;
    }

    private final GroupHelper.GroupDataFetcher fetcher;
}
