package com.yahoo.android.yconfig.internal.state;

import com.yahoo.android.yconfig.internal.ConfigMeta;
import com.yahoo.android.yconfig.internal.FetchState;
import com.yahoo.android.yconfig.internal.YConfigCore;
import com.yahoo.android.yconfig.internal.data.IOUtils;
import com.yahoo.mobile.client.share.logging.Log;

import statemachine.core.api.State;
import statemachine.core.api.StateMachine;

/**
 * Entry state. It resets per-run fields and decides whether a network fetch is needed at all.
 */
public class StartingState implements State {

    /**
     * Starting is done with an extra decision how the process goes on.
     * The data does not necessarily needs to be fetched on every app open,
     * so the decision should be made here whether the data needs to be fetched or not.
     */
    @Override
    public final Object execute(Object context, StateMachine aFlow) {
        if (!(context instanceof FetchState)) {
            return null;
        }

        final FetchState state = FetchState.class.cast(context);

        // This timestamp is the base for all timing events logged later in the run. Clearing the
        // timer restarts the retry policy from its first step.
        state.timestamp = System.currentTimeMillis();
        state.timer = null;

        ConfigMeta configMeta = aFlow.getContext().get(ConfigMeta.class);

        // Any retry scheduled by an earlier run is cancelled so that two fetches don't overlap.
        configMeta.cancelRetry();

        boolean proceed = state.needsRefresh;
        if (!proceed) {
            // Check the existence of yuid mapping json file
            if (IOUtils.doesYUIDMappingFileExist() == false) {
                proceed = true;
            } else {
                if (configMeta.debugLogging) {
                    Log.debug("YCONFIG", "Compare version: current=" + configMeta.appVersion +
                            ", recorded=" + configMeta.getAppVersion());
                }
                // Check app version
                if (configMeta.getAppVersion() < configMeta.appVersion) {
                    proceed = true;
                }
                // Duration to check
                else {
                    long lastFetch = 0;
                    if (configMeta.prefs != null) {
                        // With no prefs, lastFetch stays 0, so the elapsed time is always larger
                        // than the interval and a fetch happens.
                        lastFetch = configMeta.prefs.getLong("lastFetch", 0);
                    }
                    if (System.currentTimeMillis() - lastFetch > configMeta.fetchIntervalMs) {
                        proceed = true;
                    }
                }
            }
        }

        if (!proceed) {
            if (configMeta.debugLogging) {
                Log.debug("YCONFIG", "It does not meet any criterias for data fetch.");
            }

            // Task finished
            aFlow.transition(DoneState.class, state);
            return null;
        }

        // Sessions are counted only when a fetch actually goes ahead.
        YConfigCore.incrementSessionCount();

        aFlow.transition(FetchingState.class, state);
        return null;
    }

    @Override
    public String toString() {
        return "STARTING";
    }
}
