/*
 * Singleton factory whose get() calls AppModule.provideBus, building a new indexed EventBus that
 * throws on subscriber exceptions on every call.
 */
package com.yahoo.iris.sdk.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;

public final class BusProviderFactory implements Factory<EventBus> {
    private static final BusProviderFactory INSTANCE = new BusProviderFactory();

    public static Factory<EventBus> create() {
        return INSTANCE;
    }

    @Override
    public final EventBus get() {
        return Preconditions.checkNotNull(AppModule.provideBus(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
