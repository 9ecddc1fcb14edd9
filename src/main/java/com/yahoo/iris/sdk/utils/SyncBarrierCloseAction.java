/*
 * Completion handler for the fetcher's first-fetch request. It releases the request and notifies
 * onComplete with the fetcher.
 */
package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.lib.function.Action1;

/**
 * Unless a refetch is running, closes the request and reports completion.
 */
final class SyncBarrierCloseAction implements Action1 {
  private final TeamDataHelper.TeamDataFetcher fetcher;

  SyncBarrierCloseAction(TeamDataHelper.TeamDataFetcher fetcher) {
    this.fetcher = fetcher;
  }

  @Override
  public final void call(Object o) {
    TeamDataHelper.TeamDataFetcher teamdatafetcher;
    teamdatafetcher = fetcher;
    // While a refetch is running, the request stays open and onComplete is held back.
    if (!teamdatafetcher.refetching) {
      if (teamdatafetcher.request != null) {
        teamdatafetcher.request.close();
        // Clearing the field stops close() from closing the same request a second time.
        teamdatafetcher.request = null;
      }
      if (teamdatafetcher.onComplete != null) {
        teamdatafetcher.onComplete.call(teamdatafetcher);
      }
    }
  }
}
