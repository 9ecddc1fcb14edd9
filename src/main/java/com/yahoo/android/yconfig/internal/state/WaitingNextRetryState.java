/*
 * Schedules another fetch after a failure by stepping through the ExpiryTimer policies in
 * declaration order, one step per failure, with the step kept in FetchState.timer. Reaching
 * ABANDON ends the run at DoneState; otherwise a TimerTask given to ConfigMeta.scheduleRetry moves
 * the machine back to FetchingState when it fires.
 */
package com.yahoo.android.yconfig.internal.state;

import com.yahoo.android.yconfig.internal.ConfigMeta;
import com.yahoo.android.yconfig.internal.ExpiryTimer;
import com.yahoo.android.yconfig.internal.FetchState;

import java.util.TimerTask;

import statemachine.core.api.State;
import statemachine.core.api.StateMachine;

public class WaitingNextRetryState implements State {

    /**
     * If there is an error on datafetch, it schedules a retry of the data fetch
     * according to the next expiry policy.
     */
    @Override
    public final Object execute(Object context, final StateMachine aFlow) {
        if (!(context instanceof FetchState)) {
            return null;
        }

        final FetchState state = FetchState.class.cast(context);

        // A null timer, which StartingState sets at each run, starts at the first policy; once the
        // last policy is reached it is reused for every later failure.
        if (state.timer == null) {
            state.timer = new ExpiryTimer(ExpiryTimer.ExpiryPolicy.values()[0]);
        } else {
            ExpiryTimer.ExpiryPolicy currentPolicy = state.timer.policy;
            if (currentPolicy.ordinal() == ExpiryTimer.ExpiryPolicy.values().length - 1) {
                // No more retry
                state.timer = new ExpiryTimer(currentPolicy);
            } else {
                state.timer = new ExpiryTimer(
                        ExpiryTimer.ExpiryPolicy.values()[currentPolicy.ordinal() + 1]);
            }
        }

        // Stop the execution at last
        if (state.timer.policy == ExpiryTimer.ExpiryPolicy.ABANDON) {
            // Task finished with an error
            aFlow.transition(DoneState.class, state);
            return null;
        }

        // Set timer
        TimerTask task = new TimerTask() {
            // The task passes the same FetchState back, so the policy reached so far carries into
            // the next failure.
            @Override
            public final void run() {
                // Try again
                aFlow.transition(FetchingState.class, context);
            }
        };

        ConfigMeta configMeta = aFlow.getContext().get(ConfigMeta.class);
        // The delay in milliseconds is the policy's seconds past the timer's timestamp, minus the
        // current time; for example, 30 s with timestamp equal to now gives 30000 ms.
        configMeta.scheduleRetry(task, ((state.timer.policy.seconds + state.timer.timestamp)
                - ExpiryTimer.currentTimeSeconds()) * 1000L);

        return null;
    }

    @Override
    public String toString() {
        return "WAITING_NEXT_RETRY";
    }
}
