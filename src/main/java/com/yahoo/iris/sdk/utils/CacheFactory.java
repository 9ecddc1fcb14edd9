package com.yahoo.iris.sdk.utils;

import android.app.Application;
import android.os.Handler;

/**
 * Factory that builds a new ThreadUtils from three providers each time a() is called.
 */
public final class CacheFactory implements a.a.c_2
{
    private static final boolean assertionsOff;

    private final javax.a.a_2<Application> applicationProvider;

    private final javax.a.a_2<Handler> handlerProvider;

    private final javax.a.a_2<Handler> backgroundHandlerProvider;

    private CacheFactory(javax.a.a_2<Application> applicationProvider, javax.a.a_2<Handler> handlerProvider, javax.a.a_2<Handler> backgroundHandlerProvider)
    {
        // assertionsOff is always true here, so these null checks never fire and null providers
        // are stored as given.
        if (!CacheFactory.assertionsOff && applicationProvider == null) {
            throw new AssertionError();
        }
        this.applicationProvider = applicationProvider;
        if (!CacheFactory.assertionsOff && handlerProvider == null) {
            throw new AssertionError();
        }
        this.handlerProvider = handlerProvider;
        if (!CacheFactory.assertionsOff && backgroundHandlerProvider == null) {
            throw new AssertionError();
        }
        this.backgroundHandlerProvider = backgroundHandlerProvider;
    }

    public static a.a.c_2<ThreadUtils> create(javax.a.a_2<Application> applicationProvider, javax.a.a_2<Handler> handlerProvider, javax.a.a_2<Handler> backgroundHandlerProvider)
    {
        return new CacheFactory(applicationProvider, handlerProvider, backgroundHandlerProvider);
    }

    /**
     * Application is resolved right away, while both handler providers are passed through
     * a.a.b_2.b rather than resolved here.
     */
    @Override
    public final Object a()
    {
        return new ThreadUtils(this.applicationProvider.a(), a.a.b_2.b(this.handlerProvider), a.a.b_2.b(this.backgroundHandlerProvider));
    }

    static
    {
        assertionsOff = true;
    }
}
