/*
 * Supplies EventBus2 instances to the dependency graph by adapting an EventBus taken from an
 * injected provider. create stores the provider, and get resolves and adapts it on each call,
 * throwing a NullPointerException if the module method returns null.
 */
package com.yahoo.iris.sdk.di.factory;

import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory that wraps the resolved EventBus through AppModule.asBus on every get() call.
 */
public final class AsBusFactory implements Factory<EventBus2> {
    /**
     * A constant true, so the constructor's null check can never throw, and a null provider only
     * fails later inside get().
     */
    @SuppressWarnings("unused")
    private static final boolean assertionsOff = true;
    private final Provider<EventBus> eventBusProvider;

    private AsBusFactory(final Provider<EventBus> eventBusProvider) {
        if (!assertionsOff) {
            if (eventBusProvider == null) {
                throw new AssertionError();
            }
        }
        this.eventBusProvider = eventBusProvider;
    }

    public static Factory<EventBus2> create(final Provider<EventBus> eventBusProvider) {
        return new AsBusFactory(eventBusProvider);
    }

    @Override
    public final EventBus2 get() {
        // The EventBus provider is resolved each time, so the wrapper shares whatever scope that
        // provider has.
        return Preconditions.checkNotNull(AppModule.asBus(eventBusProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
