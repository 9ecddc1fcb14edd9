/*
 * When team creation fails, notifies the listener if it is still reachable, logs the exception
 * when the log level is at error or below, clears the runner field so start may run again, and
 * reports the exception to the crash manager as handled.
 */
package com.yahoo.iris.sdk.new_team;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.mobile.client.share.crashmanager.YCrashManager;
import com.yahoo.mobile.client.share.logging.Log;

final class TeamCreationErrorHandler implements Action1<Exception> {

    private final TeamCreationActionRunner runner;

    TeamCreationErrorHandler(TeamCreationActionRunner runner) {
        this.runner = runner;
    }

    @Override
    public void call(Exception e) {
        if (runner.listenerRef.get() != null) {runner.listenerRef.get().onError();}
        if (Log.logLevel <= android.util.Log.ERROR) {
            Log.errorWithMessageAndThrowable("NewTeamCreateHelper", "Exception starting new team", e);
        }
        runner.runner = null;
        YCrashManager.logHandledException(e);
    }
}
