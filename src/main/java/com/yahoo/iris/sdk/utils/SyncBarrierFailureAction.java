/*
 * Wraps a failed group wait in an IllegalStateException that carries the failure status and cause,
 * and passes it to the fetcher's errorAction if one is set.
 */
package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;

final class SyncBarrierFailureAction implements ActionCallback {

    @Override
    public final void call(Object __p1) {
        ActionWithCallbackRunner.ActionCallbackRunner.Failure failure = (ActionWithCallbackRunner.ActionCallbackRunner.Failure) __p1;
        if (fetcher.errorAction != null) {
            fetcher.errorAction.call(new IllegalStateException("Failed to pass the sync barrier: " + failure.status, failure.exception));
        }
    }

    SyncBarrierFailureAction(GroupHelper.GroupDataFetcher fetcher) {
        this.fetcher = fetcher;
    }

    private final GroupHelper.GroupDataFetcher fetcher;
}
