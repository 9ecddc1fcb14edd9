/*
 * Builds an ActivityComponentManager for the dependency graph. get() takes the Application from
 * its provider and wraps the ThreadUtils provider in a caching lazy, so ThreadUtils is resolved
 * only when the manager first asserts the main thread. Each get() constructs a new manager, and
 * each new manager registers its own lifecycle callbacks on the application.
 */
package com.yahoo.iris.sdk.injection;

import android.app.Application;

import com.yahoo.iris.sdk.utils.ThreadUtils;

/**
 * Creates an {@link ActivityComponentManager} from the application and a lazily resolved ThreadUtils.
 */
public final class ActivityComponentManagerFactory implements dagger.internal.Factory<ActivityComponentManager> {
    private static final boolean $assertionsOff;

    static {
        $assertionsOff = true;
    }

    private final javax.inject.Provider<Application> applicationProvider;
    private final javax.inject.Provider<ThreadUtils> utilsProvider;

    private ActivityComponentManagerFactory(javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<ThreadUtils> utilsProvider) {
        if (!$assertionsOff && applicationProvider == null) {
            throw new AssertionError();
        }
        this.applicationProvider = applicationProvider;
        if (!$assertionsOff && utilsProvider == null) {
            throw new AssertionError();
        }
        this.utilsProvider = utilsProvider;
    }

    @Override
    public final ActivityComponentManager get() {
        // DoubleCheck.lazy defers the provider call until the first get() and returns that same
        // instance on later calls.
        return new ActivityComponentManager(applicationProvider.get(), dagger.internal.DoubleCheck.lazy(utilsProvider));
    }

    /**
     * Static entry point through which the graph obtains this factory, since the constructor is
     * private.
     */
    public static dagger.internal.Factory<ActivityComponentManager> create(javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<ThreadUtils> utilsProvider) {
        return new ActivityComponentManagerFactory(applicationProvider, utilsProvider);
    }

}
