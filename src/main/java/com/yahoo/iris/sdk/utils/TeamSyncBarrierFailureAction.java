/*
 * Serves as the error handler of the sync barrier refetch runner built in TeamSyncBarrierAction.
 * It reads the runner's Failure and, when the fetcher has an onError callback, passes on an
 * IllegalStateException built from it.
 */
package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;

/**
 * Reports a failed sync barrier wait to the fetcher's error handler.
 */
final class TeamSyncBarrierFailureAction implements ActionCallback {
  private final TeamDataHelper.TeamDataFetcher fetcher;

  @Override
  public final void call(Object o) {
    TeamDataHelper.TeamDataFetcher teamdatafetcher;
    ActionWithCallbackRunner.ActionCallbackRunner.Failure failure;
    teamdatafetcher = fetcher;
    // The cast runs before the onError check, so an argument of any other type throws
    // ClassCastException even when no handler is set.
    failure = (ActionWithCallbackRunner.ActionCallbackRunner.Failure) o;
    if (teamdatafetcher.onError != null) {
      // The failure is wrapped so the handler receives an Exception, keeping the runner's failure
      // name and cause.
      teamdatafetcher.onError.call(new IllegalStateException("Failed to pass the sync barrier: " + failure.status, failure.exception));
    }
  }

  TeamSyncBarrierFailureAction(TeamDataHelper.TeamDataFetcher fetcher) {
    this.fetcher = fetcher;
  }
}
