/*
 * Supplies UserAgentInterceptor instances from AppModule.provideUserAgentInterceptor and checks
 * each result for null before returning it.
 */
package com.yahoo.iris.sdk.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.yahoo.mobile.client.share.network.UserAgentInterceptor;

public final class UserAgentInterceptorFactory implements Factory<UserAgentInterceptor> {
    /**
     * A single shared factory, created when the class loads. create hands out this same object
     * every time, since nothing in it varies.
     */
    private static final UserAgentInterceptorFactory INSTANCE = new UserAgentInterceptorFactory();

    public static Factory<UserAgentInterceptor> create() {
        return INSTANCE;
    }

    /**
     * Builds a new UserAgentInterceptor on each call from the fixed values in
     * AppModule.provideUserAgentInterceptor.
     */
    @Override
    public final UserAgentInterceptor get() {
        return Preconditions.checkNotNull(AppModule.provideUserAgentInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
