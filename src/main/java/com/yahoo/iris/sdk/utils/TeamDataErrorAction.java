/*
 * Error handler for the fetcher's request. It ends any refetch state before handing the exception
 * to the optional onError.
 */
package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.lib.function.Action1;

/**
 * Forwards a fetch error to the fetcher's error handler.
 */
final class TeamDataErrorAction implements Action1 {
  private final TeamDataHelper.TeamDataFetcher fetcher;

  TeamDataErrorAction(TeamDataHelper.TeamDataFetcher fetcher) {
    this.fetcher = fetcher;
  }

  @Override
  public final void call(Object o) {
    TeamDataHelper.TeamDataFetcher teamdatafetcher;
    Exception error;
    teamdatafetcher = fetcher;
    error = (Exception) o;
    // Clearing the flag lets a later completion close the request and call onComplete.
    teamdatafetcher.refetching = false;
    if (teamdatafetcher.onError != null) {
      teamdatafetcher.onError.call(error);
    }
  }
}
