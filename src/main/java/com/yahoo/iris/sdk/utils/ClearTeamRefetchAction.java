/*
 * Acts as the finish step of the sync barrier refetch runner built in TeamSyncBarrierAction,
 * clearing fetcher.refetchRunner once that runner is done so the fetcher stops holding it.
 */
package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.sdk.utils.functions.action.Action;

/**
 * Drops the fetcher's reference to its finished refetch runner.
 */
final class ClearTeamRefetchAction implements Action {
  private final TeamDataHelper.TeamDataFetcher fetcher;

  @Override
  public final void call() {
    // Only drops the reference; close() then has nothing left to cancel.
    fetcher.refetchRunner = null;
  }

  ClearTeamRefetchAction(TeamDataHelper.TeamDataFetcher fetcher) {
    this.fetcher = fetcher;
  }
}
