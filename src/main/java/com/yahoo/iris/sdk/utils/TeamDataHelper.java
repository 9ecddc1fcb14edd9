/*
 * Resolves a group's team key, and defines a fetcher that runs a DataFetcher against a team named
 * by its key string. Building a fetcher starts the request at once, under a keep-alive tag that
 * includes keySuffix. TeamDataFetchFunc produces data, or null while the team is missing.
 * TeamSyncBarrierAction handles the result, SyncBarrierCloseAction handles completion and
 * TeamDataErrorAction handles errors. All four read and write the fetcher's package-private
 * fields: request, refetching and refetchRunner. close() releases both the request and any refetch
 * runner.
 */
package com.yahoo.iris.sdk.utils;

import android.app.Application;

import com.yahoo.iris.lib.DataFetcher;
import com.yahoo.iris.lib.Globals;
import com.yahoo.iris.lib.Group;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.Releasable;
import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.Team;
import com.yahoo.iris.lib.utils.KeepAliveService;
import com.yahoo.iris.sdk.utils.functions.action.Action;
import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;
import com.yahoo.iris.sdk.utils.functions.function.Function2;

/**
 * Helpers for team data, including a fetcher that waits once on a sync barrier when the team is
 * not available yet.
 */
public final class TeamDataHelper {

  public dagger.Lazy<PhotoLoader> photoLoaderProvider;
  Application application;

  /**
   * This function resolves the team key from a {@code Group}'s key.
   *
   * @return the team key, or null if the group or its team cannot be found
   */
  public static Key getTeamKey(Key key) {
    // Each lookup step may fail, and every failure yields null rather than an exception.
    if (key == null) {
      return null;
    }
    Group group = Group.get(key);
    if (group == null) {
      return null;
    }
    Team team = group.getTeam();
    if (team == null) {
      return null;
    }
    return team.getKey();
  }

  /**
   * Fetches team data; if the team does not exist yet, waits once for it on a sync barrier and
   * fetches again.
   */
  public static final class TeamDataFetcher<T> implements Releasable {

    /**
     * Callers set the public handler fields directly, then call build. keySuffix is set only
     * within the package.
     */
    public static final class TeamDataFetcherBuilder<T> {
      final Session session;
      final Application application;
      final String key;
      String keySuffix;
      public Function2<Globals, Team, T> fetchFunction;
      public ActionCallback<T> onSuccess;
      public Action onSyncBarrier;
      public ActionCallback<Exception> onError;
      public ActionCallback<TeamDataFetcher<T>> onComplete;

      TeamDataFetcherBuilder(Session session, Application application, String key) {
        PreconditionUtils.checkAllNonNullOfThree(
            session, application, key, "None of the parameters may be null");
        this.key = key;
        this.session = session;
        this.application = application;
      }

      public final TeamDataFetcher<T> build() {
        // fetchFunction, onSuccess and onError are checked here. onSyncBarrier and onComplete are
        // optional, and the handlers test onComplete for null.
        PreconditionUtils.checkAllNonNullOfThree(
            fetchFunction, onSuccess, onError, "execute, result, and error handlers are required");
        return new TeamDataFetcher<>(this);
      }
    }

    /**
     * Holds the live request. It is closed and set to null by close() and by the completion
     * handler.
     */
    DataFetcher<T> request;
    final ActionCallback<Exception> onError;
    final ActionCallback<T> onSuccess;
    final Action onSyncBarrier;
    final ActionCallback<TeamDataFetcher<T>> onComplete;
    final String keySuffix;
    final String key;
    final Function2<Globals, Team, T> fetchFunction;
    final Application application;
    final Session session;
    boolean syncBarrierRan;
    /**
     * While true, completion does not close the request or call onComplete. The error handler
     * resets it.
     */
    boolean refetching;
    /**
     * Cancelled and cleared by close().
     */
    ActionWithCallbackRunner refetchRunner;

    TeamDataFetcher(TeamDataFetcherBuilder<T> builder) {
      this.key = builder.key;
      this.session = builder.session;
      this.application = builder.application;
      this.fetchFunction = builder.fetchFunction;
      this.onSuccess = builder.onSuccess;
      this.onSyncBarrier = builder.onSyncBarrier;
      this.onError = builder.onError;
      this.onComplete = builder.onComplete;
      this.keySuffix = builder.keySuffix;
      // Construction starts the fetch immediately, so every built fetcher must be closed.
      startSyncBarrier();
    }

    /**
     * Validates the arguments before the builder does the same check.
     */
    public static <T> TeamDataFetcherBuilder<T> builder(Session session,
                                                        Application application,
                                                        String key) {
      PreconditionUtils.checkAllNonNullOfThree(
          session, application, key, "None of the parameters may be null");
      return new TeamDataFetcherBuilder<>(session, application, key);
    }

    final void startSyncBarrier() {
      final DataFetcher.DataFetcherBuilder builder = DataFetcher
          .builder(session)
          .withKeepAlive(
              "TeamDataFetcherWithSyncBarrierFirstFetch_" + keySuffix,
              KeepAliveService.TIMEOUT_SECONDS,
              application);
      // The handlers share this fetcher instance, so they see each other's changes to its fields.
      builder.fetchFunc = new TeamDataFetchFunc(this);
      builder.thenHandler = new TeamSyncBarrierAction(this);
      builder.completeHandler = new SyncBarrierCloseAction(this);
      builder.errorHandler = new TeamDataErrorAction(this);
      // Replaces any earlier request reference without closing it.
      this.request = builder.build();
    }

    @Override
    public final void close() {
      // Each resource is cleared after release, so calling close() again does nothing.
      if (request != null) {
        request.close();
        request = null;
      }

      if (refetchRunner != null) {
        refetchRunner.cancel();
        refetchRunner = null;
      }
    }
  }
}
