/*
 * Supplies ThreadUtils to the injection graph from three providers stored by create(). Every get()
 * constructs a separate ThreadUtils. It resolves the Application at once and gives the new object
 * fresh lazy wrappers for the two handlers, so two ThreadUtils from this factory never share a
 * cached handler wrapper.
 */
package com.yahoo.iris.sdk.utils;

import android.app.Application;
import android.os.Handler;

/**
 * Factory that builds a new ThreadUtils from three providers each time get() is called.
 */
public final class ThreadUtilsFactory implements dagger.internal.Factory
{
    private static final boolean assertionsOff;

    /**
     * Called on every get(), so the Application is fetched once for each ThreadUtils built.
     */
    private final javax.inject.Provider<Application> applicationProvider;

    private final javax.inject.Provider<Handler> handlerProvider;

    private final javax.inject.Provider<Handler> backgroundHandlerProvider;

    private ThreadUtilsFactory(javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<Handler> handlerProvider, javax.inject.Provider<Handler> backgroundHandlerProvider)
    {
        // assertionsOff is always true here, so these null checks never fire and null providers
        // are stored as given.
        if (!ThreadUtilsFactory.assertionsOff && applicationProvider == null) {
            throw new AssertionError();
        }
        this.applicationProvider = applicationProvider;
        if (!ThreadUtilsFactory.assertionsOff && handlerProvider == null) {
            throw new AssertionError();
        }
        this.handlerProvider = handlerProvider;
        if (!ThreadUtilsFactory.assertionsOff && backgroundHandlerProvider == null) {
            throw new AssertionError();
        }
        this.backgroundHandlerProvider = backgroundHandlerProvider;
    }

    /**
     * The two Handler providers share a type, so swapping handlerProvider and
     * backgroundHandlerProvider compiles and silently exchanges them.
     */
    public static dagger.internal.Factory<ThreadUtils> create(javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<Handler> handlerProvider, javax.inject.Provider<Handler> backgroundHandlerProvider)
    {
        return new ThreadUtilsFactory(applicationProvider, handlerProvider, backgroundHandlerProvider);
    }

    /**
     * Application is resolved right away, while both handler providers are passed through
     * dagger.internal.DoubleCheck.lazy rather than resolved here.
     */
    @Override
    public final Object get()
    {
        return new ThreadUtils(this.applicationProvider.get(), dagger.internal.DoubleCheck.lazy(this.handlerProvider), dagger.internal.DoubleCheck.lazy(this.backgroundHandlerProvider));
    }

    /**
     * Runs when the class is initialized, before any constructor, so the constructor's checks
     * always see the final value.
     */
    static
    {
        assertionsOff = true;
    }
}
