package com.yahoo.iris.sdk.shared_content;

import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

/**
 * Sets the event bus field on a SharedPhotosViewHolder from the provider held since construction.
 */
public final class SharedPhotosViewHolderInjector implements a.b_2 {
    private final javax.a.a_2<EventBus2> eventBusProvider;
    /**
     * Always true, so the constructor's null checks never throw.
     */
    private static final boolean assertionsOff = true;

    public static a.b_2<SharedPhotosViewHolder> create(javax.a.a_2<EventBus2> provider) {
        return new SharedPhotosViewHolderInjector(provider);
    }

    // Injects the provided dependencies into the holder's members
    @Override
    public final void a(Object instance) {
        SharedPhotosViewHolder sharedPhotosViewHolder = (SharedPhotosViewHolder) instance;
        // A null holder fails here, before any field is set.
        if (sharedPhotosViewHolder == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        sharedPhotosViewHolder.eventBus = a.a.b_2.b(this.eventBusProvider);
    }

    private SharedPhotosViewHolderInjector(javax.a.a_2<EventBus2> provider) {
        if (!(assertionsOff) && provider == null) {
            throw new AssertionError();
        }
        this.eventBusProvider = provider;
    }
}
