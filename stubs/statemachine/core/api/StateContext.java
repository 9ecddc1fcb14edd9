/*
 * Stand-in for the context of the outside state-machine library that YConfig's fetch flow is
 * built on (statemachine.core.api, not served by any registry). Only the members the callers use.
 */
package statemachine.core.api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Objects shared by the states of one machine, looked up by class.
 */
public final class StateContext {
    private final Map<Class<?>, Object> objects = new ConcurrentHashMap<Class<?>, Object>();
    /** The machine whose states read this context. */
    public final StateMachine machine;

    private StateContext() {
        machine = new StateMachine(this);
    }

    /** A new context (with its machine) that holds the given owner, e.g. the app context. */
    public static StateContext create(Object owner) {
        StateContext context = new StateContext();
        context.put(owner);
        return context;
    }

    /** Registers an object under its own class, replacing one of the same class. */
    public void put(Object object) {
        objects.put(object.getClass(), object);
    }

    /** The object registered for the class, or one of a subclass; null if there is none. */
    public <T> T get(Class<T> type) {
        Object object = objects.get(type);
        if (object == null) {
            for (Object o : objects.values()) {
                if (type.isInstance(o)) {
                    object = o;
                    break;
                }
            }
        }
        return type.cast(object);
    }
}
