/*
 * Gives a SharedPhotosViewHolder a memoizing Lazy over its EventBus2 provider. create wraps the
 * provider in an injector, and injectMembers assigns a new Lazy to the holder's eventBus field on
 * each call.
 */
package com.yahoo.iris.sdk.shared_content;

import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

public final class SharedPhotosViewHolderInjector implements dagger.MembersInjector {
    private final javax.inject.Provider<EventBus2> eventBusProvider;
    /**
     * Always true, so the null test in the constructor is never evaluated.
     */
    private static final boolean assertionsOff = true;

    public static dagger.MembersInjector<SharedPhotosViewHolder> create(javax.inject.Provider<EventBus2> provider) {
        return new SharedPhotosViewHolderInjector(provider);
    }

    // Injects the provided dependencies into the holder's members
    @Override
    public final void injectMembers(Object instance) {
        SharedPhotosViewHolder sharedPhotosViewHolder = (SharedPhotosViewHolder) instance;
        // Null passes the cast, so this is the only guard against a null holder.
        if (sharedPhotosViewHolder == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        sharedPhotosViewHolder.eventBus = dagger.internal.DoubleCheck.lazy(this.eventBusProvider);
    }

    private SharedPhotosViewHolderInjector(javax.inject.Provider<EventBus2> provider) {
        if (!(assertionsOff) && provider == null) {
            throw new AssertionError();
        }
        this.eventBusProvider = provider;
    }
}
