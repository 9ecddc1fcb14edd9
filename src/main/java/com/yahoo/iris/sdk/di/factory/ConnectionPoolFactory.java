/*
 * Singleton factory. Each get() calls AppModule.provideConnectionPool, which builds a new OkHttp
 * ConnectionPool with the library defaults, so two calls return two separate pools.
 */
package com.yahoo.iris.sdk.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.ConnectionPool;

public final class ConnectionPoolFactory implements Factory<ConnectionPool> {
    private static final ConnectionPoolFactory INSTANCE = new ConnectionPoolFactory();

    public static Factory<ConnectionPool> create() {
        return INSTANCE;
    }

    @Override
    public final ConnectionPool get() {
        return Preconditions.checkNotNull(AppModule.provideConnectionPool(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
