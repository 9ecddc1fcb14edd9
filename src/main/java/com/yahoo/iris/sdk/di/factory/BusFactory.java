/*
 * Exposes the EventBus from the injected provider as an EventBus2. Each get() fetches from
 * busProvider and returns that object unchanged, so whether callers share one bus depends on that
 * provider.
 */
package com.yahoo.iris.sdk.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import javax.inject.Provider;

public final class BusFactory implements Factory<EventBus2> {
    private static final boolean $assertionsOff;
    private final Provider<EventBus> busProvider;

    static {
        $assertionsOff = true;
    }

    private BusFactory(Provider<EventBus> busProvider) {
        // Skipped because $assertionsOff is true; a null provider fails only in get().
        if (!$assertionsOff && busProvider == null) {
            throw new AssertionError();
        }
        this.busProvider = busProvider;
    }

    public static Factory<EventBus2> create(Provider<EventBus> busProvider) {
        return new BusFactory(busProvider);
    }

    @Override
    public final EventBus2 get() {
        return Preconditions.checkNotNull(this.busProvider.get(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
