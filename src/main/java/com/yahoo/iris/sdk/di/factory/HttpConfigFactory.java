package com.yahoo.iris.sdk.di.factory;

import a.a.c_2;
import a.a.e_2;
import com.yahoo.mobile.client.share.network.LoggingInterceptor;

public final class HttpConfigFactory implements c_2<LoggingInterceptor> {
    private static final HttpConfigFactory INSTANCE = new HttpConfigFactory();

    public static c_2<LoggingInterceptor> create() {
        return INSTANCE;
    }

    /**
     * A new LoggingInterceptor tagged "IrisOkHttp" on each call.
     */
    @Override
    public final LoggingInterceptor a() {
        return (LoggingInterceptor) e_2.a(AppModule.provideHttpConfig(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
