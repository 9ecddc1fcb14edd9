package com.yahoo.iris.sdk.di.factory;

import a.a.c_2;
import a.a.e_2;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;

public final class BusProviderFactory implements c_2<EventBus> {
    private static final BusProviderFactory INSTANCE = new BusProviderFactory();

    public static c_2<EventBus> create() {
        return INSTANCE;
    }

    /**
     * Each call builds a separate bus, so subscribers on one do not see posts to another unless
     * the graph scopes it.
     */
    @Override
    public final EventBus a() {
        return (EventBus) e_2.a(AppModule.provideBus(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
