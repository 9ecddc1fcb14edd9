package com.yahoo.iris.sdk.di.factory;

import a.a.c_2;
import a.a.e_2;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.eventbus.EventBusSubscriberIndex;
import org.greenrobot.eventbus.EventBusBuilder;

public final class EventBusFactory implements c_2<EventBus> {
    private static final EventBusFactory INSTANCE = new EventBusFactory();

    public static c_2<EventBus> create() {
        return INSTANCE;
    }

    /**
     * Duplicates AppModule.provideBus line for line; a change to the bus setup has to be made in
     * both places.
     */
    @Override
    public final EventBus a() {
        EventBusBuilder builder = com.yahoo.iris.sdk.utils.eventbus.EventBus.builder().a(new EventBusSubscriberIndex());
        // Sets flag e on the builder before b() builds the bus; setting it afterwards would not
        // affect the built instance.
        builder.e = true;
        com.yahoo.iris.sdk.utils.eventbus.EventBus greenRobotBus = builder.b();
        return (EventBus) e_2.a(new EventBus(greenRobotBus), "Cannot return null from a non-@Nullable @Provides method");
    }
}
