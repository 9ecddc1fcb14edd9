package com.yahoo.iris.sdk.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.j;

public final class ConnectionPoolFactory implements Factory<j> {
    private static final ConnectionPoolFactory INSTANCE = new ConnectionPoolFactory();

    public static Factory<j> create() {
        return INSTANCE;
    }

    /**
     * Gives a fresh pool on each call, so sharing connections depends on how the graph scopes
     * this.
     */
    @Override
    public final j a() {
        return (j) Preconditions.checkNotNull(AppModule.provideConnectionPool(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
