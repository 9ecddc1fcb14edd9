package com.yahoo.iris.sdk.di.factory;

import a.a.c_2;
import a.a.e_2;
import okhttp3.j;

public final class ConnectionPoolFactory implements c_2<j> {
    private static final ConnectionPoolFactory INSTANCE = new ConnectionPoolFactory();

    public static c_2<j> create() {
        return INSTANCE;
    }

    /**
     * Gives a fresh pool on each call, so sharing connections depends on how the graph scopes
     * this.
     */
    @Override
    public final j a() {
        return (j) e_2.a(AppModule.provideConnectionPool(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
