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
    @SuppressWarnings("unused")
    private static final boolean assertionsOff = true;
    private final Provider<EventBus> loggerProvider;

    private AsBusFactory(final Provider<EventBus> loggerProvider) {
        if (!assertionsOff) {
            if (loggerProvider == null) {
                throw new AssertionError();
            }
        }
        this.loggerProvider = loggerProvider;
    }

    public static Factory<EventBus2> create(final Provider<EventBus> loggerProvider) {
        return new AsBusFactory(loggerProvider);
    }

    @Override
    public final EventBus2 get() {
        // The EventBus provider is resolved each time, so the wrapper shares whatever scope that
        // provider has.
        return Preconditions.checkNotNull(AppModule.asBus(loggerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
