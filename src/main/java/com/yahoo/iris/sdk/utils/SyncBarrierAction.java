/*
 * Then-handler for each fetch result. The first null result starts a one-time wait for the group
 * followed by a fresh fetch, and any other result goes to resultAction.
 */
package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.utils.functions.action.Action;

final class SyncBarrierAction implements Action1<Object> {

    @Override
    public final void call(Object __p1) {
        // Cleared first, so a result arriving after the refetch lets FetchCompleteAction finish
        // normally.
        fetcher.refetchPending = false;
        if (__p1 == null && !fetcher.syncBarrierPassed) {
            // Set again so FetchCompleteAction skips closing and completing while the wait runs.
            fetcher.refetchPending = true;
            final Action restart = () -> fetcher.startFetch();
            PreconditionUtils.checkCondition(!fetcher.syncBarrierPassed, "Sync barrier has already been run once");
            fetcher.syncBarrierPassed = true;
            if (fetcher.startAction != null) {
                fetcher.startAction.call();
            }
            final ActionWithCallbackRunner.ActionCallbackRunner refetchBuilder = ActionWithCallbackRunner.newBuilder(fetcher.session, fetcher.application);
            final ActionWithCallbackRunner.ActionCallbackRunner callbackBuilder = refetchBuilder.disablePendingDialog();
            callbackBuilder.errorText = "GroupDataFetcherWithSyncBarrierRefetch_" + fetcher.fetchTag;
            callbackBuilder.execute = new SyncBarrierRefetchFunc(fetcher, refetchBuilder);
            // On success the restart calls startFetch() again; a second null result then reaches
            // resultAction, because syncBarrierPassed is already set.
            final ActionWithCallbackRunner.ActionCallbackRunner startedBuilder = callbackBuilder.setSuccessAction(restart, ActionWithCallbackRunner.PendingState.INACTIVE);
            // When the runner finishes, ClearRefetchAction drops the fetcher's reference to it,
            // and failures go to SyncBarrierFailureAction.
            startedBuilder.finishAction = new ClearRefetchAction(fetcher);
            startedBuilder.errorHandler = new SyncBarrierFailureAction(fetcher);
            fetcher.refetchSubscription = startedBuilder.build();
        } else {
            fetcher.resultAction.call(__p1);
        }
    }

    SyncBarrierAction(GroupHelper.GroupDataFetcher fetcher) {
        this.fetcher = fetcher;
    }

    private final GroupHelper.GroupDataFetcher fetcher;
}
