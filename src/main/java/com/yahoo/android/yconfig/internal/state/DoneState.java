package com.yahoo.android.yconfig.internal.state;

import com.yahoo.android.yconfig.internal.FetchState;

import statemachine.core.api.State;
import statemachine.core.api.StateMachine;

/**
 * Terminal state of the fetch flow. It takes no transition, so the flow stops here after notifying
 * the listener once.
 */
public class DoneState implements State {

    /**
     * Calls the onCompleted method on the listener whose instance is passed
     * to the current state.
     */
    @Override
    public final Object execute(Object context, StateMachine aFlow) {
        if (context instanceof FetchState) {
            FetchState state = FetchState.class.cast(context);
            if (state.listener != null) {
                state.listener.onFetchFinished();
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return "DONE";
    }
}
