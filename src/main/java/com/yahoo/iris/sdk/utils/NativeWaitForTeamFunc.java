/*
 * Given the Actions object, builds the team key from the fetcher's key string and starts a native
 * wait for that team. Status updates go to a callback created by the runner, and the returned
 * handle is wrapped in a SessionCall.
 */
package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.lib.Actions;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.SessionCall;
import com.yahoo.iris.lib.StatusCallback;
import com.yahoo.iris.lib.function.Func1;

/**
 * Starts a native wait for the fetcher's team, reporting to the runner's callback.
 */
final class NativeWaitForTeamFunc implements Func1 {
  private final TeamDataHelper.TeamDataFetcher fetcher;
  private final ActionWithCallbackRunner.ActionCallbackRunner runner;

  @Override
  public final Object call(Object o) {
    Actions actions = (Actions) o;
    Key key = Key.forTeamId(fetcher.key);
    // A new status callback is created on every call.
    StatusCallback callback = runner.createStatusCallback();
    return new SessionCall(actions.nativeWaitForTeam(key.getData(), callback));
  }

  NativeWaitForTeamFunc(TeamDataHelper.TeamDataFetcher fetcher, ActionWithCallbackRunner.ActionCallbackRunner runner) {
    this.fetcher = fetcher;
    this.runner = runner;
  }
}
