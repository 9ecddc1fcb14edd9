/*
 * Handles each result of a team data fetch for a TeamDataFetcher. A non-null result, or any result
 * once the barrier has run, goes straight to onSuccess. The first null result instead marks the
 * fetcher as refetching and builds a runner that waits for the team through NativeWaitForTeamFunc.
 * On success that runner calls startSyncBarrier to fetch again, when finished it clears
 * refetchRunner, and on failure it reports through TeamSyncBarrierFailureAction. The shared
 * syncBarrierRan flag keeps this wait from happening twice.
 */
package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.utils.functions.action.Action;

/**
 * Delivers a fetched result, or on the first missing result waits for the team and fetches again.
 */
final class TeamSyncBarrierAction implements Action1 {
  private final TeamDataHelper.TeamDataFetcher fetcher;

  @Override
  public final void call(Object o) {
    // Reset on every result, so a successful refetch lets the completion step close the request.
    fetcher.refetching = false;
    // Only the first null result waits for the team; a null after the wait goes to onSuccess as
    // null.
    if (o == null && !fetcher.syncBarrierRan) {
      fetcher.refetching = true;
      // When the wait succeeds, the runner runs this, which starts a fresh fetch.
      Action refetch = () -> fetcher.startSyncBarrier();
      // This check always passes here, because the branch condition already requires
      // syncBarrierRan to be false.
      PreconditionUtils.checkCondition(!fetcher.syncBarrierRan, "Sync barrier has already been run once");
      // Set before the runner is built, so a null result that arrives while the wait is still
      // running goes to onSuccess instead of starting a second wait.
      fetcher.syncBarrierRan = true;
      if (fetcher.onSyncBarrier != null) {
        fetcher.onSyncBarrier.call();
      }
      ActionWithCallbackRunner.ActionCallbackRunner runnerBuilder =
          ActionWithCallbackRunner.newBuilder(fetcher.session, fetcher.application);
      ActionWithCallbackRunner.ActionCallbackRunner copyToBuilder = runnerBuilder.disablePendingDialog();
      // The error text ends with the fetcher's keySuffix, so failures from different fetchers
      // carry different labels.
      copyToBuilder.errorText = "TeamDataFetcherWithSyncBarrierRefetch_" + fetcher.keySuffix;
      // The wait reports through the runner's own callback, which is how the runner learns that
      // the team is there.
      copyToBuilder.execute = new NativeWaitForTeamFunc(fetcher, runnerBuilder);
      ActionWithCallbackRunner.ActionCallbackRunner withAction =
          copyToBuilder.setSuccessAction(refetch, ActionWithCallbackRunner.PendingState.INACTIVE);
      withAction.finishAction = new ClearTeamRefetchAction(fetcher);
      withAction.errorHandler = new TeamSyncBarrierFailureAction(fetcher);
      fetcher.refetchRunner = withAction.build();
      return;
    }
    fetcher.onSuccess.call(o);
  }

  TeamSyncBarrierAction(TeamDataHelper.TeamDataFetcher fetcher) {
    this.fetcher = fetcher;
  }
}
