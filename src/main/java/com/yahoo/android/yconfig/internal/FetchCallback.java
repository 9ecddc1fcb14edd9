/*
 * Turns fetch outcomes reported to YConfigCore into tasks posted on its main-thread Handler.
 * Success saves the current time as the last fetch in ConfigMeta and posts ListenerDrainTask.
 * Finish marks the fetch done, posts ListenerFetchSucceededTask so listeners get onSuccess, then
 * wakes threads waiting on the config lock. An error posts ListenerErrorTask.
 */
package com.yahoo.android.yconfig.internal;

import com.yahoo.android.yconfig.YConfigError;
import com.yahoo.mobile.client.share.logging.Log;

/**
 * Callback for fetch results.
 *
 */
final class FetchCallback implements ConfigCallback {

    /**
     * Fixed at false, so each handler takes its first branch and none of the Callback tasks is
     * posted.
     */
    final boolean both = false;

    final YConfigCore core;

    /**
     * @param core Remote Config
     */
    FetchCallback(final YConfigCore core) {

        this.core = core;
    }

    @Override
    public void onFetchSuccess() {

        if (core.settings.debugLogging) {
            Log.debug("YCONFIG", "Fetch succeeded");

        }

        if (!both) {
            core.settings.saveLastFetch(System.currentTimeMillis());
            core.mainHandler.post(new ListenerDrainTask(core));
        } else {
            core.settings.saveLastFetch(System.currentTimeMillis());
            core.mainHandler.post(new ListenerDrainTask(core));

            // Drain callbacks
            core.settings.saveLastFetch(System.currentTimeMillis());
            core.mainHandler.post(new CallbackDrainTask(core));
        }
    }

    @Override
    public void onFetchFinished() {

        if (core.settings.debugLogging) {
            Log.debug("YCONFIG", "Fetch finished");

        }

        if (!both) {
            // fetchInProgress is cleared only here, not on success or error, so refresh refuses to
            // start another fetch until this runs.
            core.fetchFinished = true;
            core.fetchInProgress = false;
            core.mainHandler.post(new ListenerFetchSucceededTask(core));
        } else {
            core.fetchFinished = true;
            core.fetchInProgress = false;

            core.mainHandler.post(new ListenerFetchSucceededTask(core));
            core.mainHandler.post(new CallbackClearTask(core));
        }

        // Wake config read threads
        YConfigCore.wakeConfigWaiters();
    }

    @Override
    public void onFetchError(final YConfigError error) {

        if (core.settings.debugLogging) {
            Log.debug("YCONFIG", "Error occured while fetching:" + error);
        }

        if (!both) {
            core.mainHandler.post(new ListenerErrorTask(core, error));
        } else {
            core.mainHandler.post(new ListenerErrorTask(core, error));

            // Notify callbacks of the error
            core.mainHandler.post(new CallbackErrorTask(core, error));
        }
    }
}
