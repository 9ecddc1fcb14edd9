package com.yahoo.iris.sdk.utils.eventbus;

/**
 * Base wrapper that forwards posting to the held bus. post and postSticky are final, so subclasses
 * cannot change them.
 */
public class EventBus2 {
    protected final org.greenrobot.eventbus.EventBus bus;

    public EventBus2(org.greenrobot.eventbus.EventBus bus) {
        this.bus = bus;
    }

    public final void post(Object object) {
        bus.post(object);
    }

    /**
     * Stores the event as the sticky event for its class, then posts it.
     */
    public final void postSticky(Object object) {
        bus.postSticky(object);
    }
}
