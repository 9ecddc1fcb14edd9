package com.yahoo.iris.sdk.di.factory;

import a.a.c_2;
import a.a.e_2;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import javax.a.a_2;

public final class BusFactory implements c_2<EventBus2> {
    private static final boolean $assertionsOff;
    private final a_2<EventBus> busProvider;

    static {
        $assertionsOff = true;
    }

    private BusFactory(a_2<EventBus> busProvider) {
        if (!$assertionsOff && busProvider == null) {
            throw new AssertionError();
        }
        this.busProvider = busProvider;
    }

    public static c_2<EventBus2> create(a_2<EventBus> busProvider) {
        return new BusFactory(busProvider);
    }

    /**
     * Hands back the EventBus from the provider unchanged, relying on EventBus being an EventBus2
     * as asBus also does.
     */
    @Override
    public final EventBus2 a() {
        return (EventBus2) e_2.a(this.busProvider.a(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
