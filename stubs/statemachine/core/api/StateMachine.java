/*
 * Stand-in for statemachine.core.api.StateMachine of the outside state-machine library that
 * YConfig's fetch flow is built on (not served by any registry). Only the members the callers use.
 */
package statemachine.core.api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs states one at a time, in the order their transitions were requested, on one background
 * thread of its own, so a state may block (for example on network I/O) without holding up the
 * caller of transition.
 */
public final class StateMachine {
    private final StateContext context;
    private final Map<Class<? extends State>, State> states =
            new ConcurrentHashMap<Class<? extends State>, State>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "statemachine");
            t.setDaemon(true);
            return t;
        }
    });

    StateMachine(StateContext context) {
        this.context = context;
    }

    /** The objects registered for the states of this machine. */
    public StateContext getContext() {
        return context;
    }

    /**
     * Queues the state of the given class to run with the given object. States are created once
     * per class through their no-argument constructor.
     */
    public void transition(final Class<? extends State> stateClass, final Object data) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                State state = states.get(stateClass);
                if (state == null) {
                    try {
                        state = stateClass.getDeclaredConstructor().newInstance();
                    } catch (Exception e) {
                        throw new IllegalStateException("Cannot create state " + stateClass.getName(), e);
                    }
                    states.put(stateClass, state);
                }
                state.execute(data, StateMachine.this);
            }
        });
    }
}
