/*
 * Dagger factory that builds an ApplicationInteractiveStateDetector from an Application provider
 * and an EventBus2 provider. Instances come only from the static create method, and each get call
 * constructs a new detector from whatever the two providers return at that moment.
 */
package com.yahoo.iris.sdk.utils;

import android.app.Application;

import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

public final class ApplicationInteractiveStateDetectorFactory implements dagger.internal.Factory<ApplicationInteractiveStateDetector> {
    private final javax.inject.Provider<Application> applicationProvider;
    private final javax.inject.Provider<EventBus2> eventBusProvider;

    /**
     * Private, so create is the only way in. The asserts reject null providers only when Java
     * assertions are enabled; otherwise a null provider fails later, inside get.
     */
    private ApplicationInteractiveStateDetectorFactory(
            javax.inject.Provider<Application> applicationProvider,
            javax.inject.Provider<EventBus2> eventBusProvider) {
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
    }

    @Override
    public final ApplicationInteractiveStateDetector get() {
        // Both providers are asked on every call, the application first and then the event bus.
        return new ApplicationInteractiveStateDetector(
                applicationProvider.get(),
            eventBusProvider.get());
    }

    public static dagger.internal.Factory<ApplicationInteractiveStateDetector> create(
            javax.inject.Provider<Application> applicationProvider,
            javax.inject.Provider<EventBus2> eventBusProvider) {
        return new ApplicationInteractiveStateDetectorFactory(applicationProvider, eventBusProvider);
    }
}
