package com.yahoo.iris.sdk.utils.eventbus;

import com.yahoo.iris.sdk.IrisSdk;

import java.lang.reflect.Modifier;

/**
 * Wraps the greenrobot {@link org.greenrobot.eventbus.EventBus}. When {@link IrisSdk#isDebugOrDogfood()} is set,
 * registered subscribers must be public inner classes, since otherwise the bus falls back to reflection.
 */
public final class EventBus extends EventBus2 {

    public EventBus(org.greenrobot.eventbus.EventBus bus) {
        super(bus);
    }

    /**
     * In debug or dogfood builds, subscribers must be nested and public. In other builds any
     * object is registered unchecked.
     */
    public final void register(Object object) {
        if (IrisSdk.isDebugOrDogfood()) {
            Class<?> clazz = object.getClass();
            // Only an enclosing class is required, so static nested classes pass this check.
            if (clazz.getEnclosingClass() == null) {
                throw new IllegalArgumentException("EventBus subscribers must be inner classes.");
            } else if (!Modifier.isPublic(clazz.getModifiers())) {
                throw new IllegalArgumentException("EventBus subscribers must be public, or else they will default to using reflection.");
            }
        }
        bus.register(object);
    }

    public final void unregister(Object object) {
        bus.unregister(object);
    }
}
