/*
 * Singleton factory whose get() builds a new EventBus on every call. It repeats the steps of
 * AppModule.provideBus inline: a greenrobot builder with EventBusSubscriberIndex added, subscriber
 * exceptions thrown, and the result wrapped in the SDK's EventBus.
 */
package com.yahoo.iris.sdk.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.yahoo.iris.sdk.utils.eventbus.EventBus;
import com.yahoo.iris.sdk.utils.eventbus.EventBusSubscriberIndex;
import org.greenrobot.eventbus.EventBusBuilder;

public final class EventBusFactory implements Factory<EventBus> {
    private static final EventBusFactory INSTANCE = new EventBusFactory();

    public static Factory<EventBus> create() {
        return INSTANCE;
    }

    @Override
    public final EventBus get() {
        EventBusBuilder builder = org.greenrobot.eventbus.EventBus.builder().addIndex(new EventBusSubscriberIndex());
        // Sets throwSubscriberException on the builder before build() builds the bus; setting it afterwards would not
        // affect the built instance.
        builder.throwSubscriberException(true);
        org.greenrobot.eventbus.EventBus greenRobotBus = builder.build();
        // A new expression never yields null, so this check cannot throw here.
        return Preconditions.checkNotNull(new EventBus(greenRobotBus), "Cannot return null from a non-@Nullable @Provides method");
    }
}
