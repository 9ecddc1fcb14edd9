package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.lib.Globals;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.Team;
import com.yahoo.iris.lib.function.Func1;

/**
 * Runs the fetcher's fetch function for its team, or returns null while the team is missing.
 */
final class TeamDataFetchFunc implements Func1 {
  private final TeamDataHelper.TeamDataFetcher fetcher;

  @Override
  public final Object call(Object o) {
    Globals globals = (Globals) o;
    // The fetcher's key string is read as a team id, not a group key.
    Team team = Team.get(Key.forTeamId(fetcher.key));
    // A missing team gives null, which the next step treats as its cue to wait on the sync
    // barrier.
    if (team == null) {
      return null;
    }
    return fetcher.fetchFunction.call(globals, team);
  }

  TeamDataFetchFunc(TeamDataHelper.TeamDataFetcher fetcher) {
    this.fetcher = fetcher;
  }
}
