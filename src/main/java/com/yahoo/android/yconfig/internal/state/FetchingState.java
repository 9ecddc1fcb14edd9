package com.yahoo.android.yconfig.internal.state;

import com.yahoo.android.yconfig.YConfigError;
import com.yahoo.android.yconfig.internal.FetchState;
import com.yahoo.android.yconfig.internal.YConfigCore;
import com.yahoo.android.yconfig.internal.analytics.AnalyticsLogger;
import com.yahoo.mobile.client.share.logging.Log;

import java.util.HashMap;

import statemachine.core.api.State;
import statemachine.core.api.StateMachine;

public class FetchingState implements State {

    /**
     * Performs the data fetch over HTTP. Based on the result, case the error or
     * go to the next stage
     */
    @Override
    public final Object execute(Object context, StateMachine aFlow) {
        // Any context other than a FetchState is ignored and the flow does not move on.
        if (!(context instanceof FetchState)) {
            return null;
        }

        final FetchState state = FetchState.class.cast(context);

        // The request runs synchronously on the calling thread. Its outcome is read only through
        // the experiment's error and response fields afterwards.
        state.experiment.run();

        final YConfigError err = state.experiment.error;
        if (err == null) {
            // If there is no error, move to the next state
            aFlow.transition(HandlingFetchResultState.class, state);
        } else {
            Log.warn("YCONFIG", "fetch error:" + err.toString());
            if (YConfigCore.getAnalytics() != null) {
                HashMap<String,Object> params = new HashMap<String,Object>();
                params.put(AnalyticsLogger.expDetName, err.toString());
                // The error code's value is the event id, and the timing runs from the timestamp
                // set in StartingState.
                YConfigCore.getAnalytics().logEventWithTiming(err.code.value,
                        System.currentTimeMillis() - state.timestamp, params);
            }

            // The listener hears about each failed attempt, including those that will later be
            // retried.
            if (state.listener != null) {
                state.listener.onFetchError(err);
            }

            // Fetch failed. Wait for the next retry.
            aFlow.transition(WaitingNextRetryState.class, state);
        }

        return null;
    }

    @Override
    public String toString() {
        return "FETCHING";
    }
}
