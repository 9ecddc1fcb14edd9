package com.yahoo.iris.sdk.utils;

import android.app.Application;

import com.yahoo.iris.sdk.utils.eventbus.EventBus2;

public final class ApplicationInteractiveStateDetectorFactory implements a.a.c_2<ApplicationInteractiveStateDetector> {
    private final javax.a.a_2<Application> applicationProvider;
    private final javax.a.a_2<EventBus2> stateSourceProvider;

    /**
     * Built only through create().
     */
    private ApplicationInteractiveStateDetectorFactory(
            javax.a.a_2<Application> applicationProvider,
            javax.a.a_2<EventBus2> stateSourceProvider) {
        // Asserts run only when assertions are enabled; otherwise a null provider is stored as is.
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
        assert stateSourceProvider != null;
        this.stateSourceProvider = stateSourceProvider;
    }

    @Override
    public final ApplicationInteractiveStateDetector a() {
        return new ApplicationInteractiveStateDetector(
                applicationProvider.a(),
            stateSourceProvider.a());
    }

    public static a.a.c_2<ApplicationInteractiveStateDetector> create(
            javax.a.a_2<Application> applicationProvider,
            javax.a.a_2<EventBus2> stateSourceProvider) {
        return new ApplicationInteractiveStateDetectorFactory(applicationProvider, stateSourceProvider);
    }
}
