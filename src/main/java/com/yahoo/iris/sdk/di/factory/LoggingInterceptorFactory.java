/*
 * Hands out LoggingInterceptor instances from AppModule.provideLoggingInterceptor through one
 * shared factory object, checking each result for null.
 */
package com.yahoo.iris.sdk.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.yahoo.mobile.client.share.network.LoggingInterceptor;

public final class LoggingInterceptorFactory implements Factory<LoggingInterceptor> {
    /**
     * Created eagerly when the class loads. create always returns this object, which works because
     * the factory has no fields.
     */
    private static final LoggingInterceptorFactory INSTANCE = new LoggingInterceptorFactory();

    public static Factory<LoggingInterceptor> create() {
        return INSTANCE;
    }

    /**
     * A new LoggingInterceptor tagged "IrisOkHttp" on each call.
     */
    @Override
    public final LoggingInterceptor get() {
        return Preconditions.checkNotNull(AppModule.provideLoggingInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
