package com.yahoo.iris.sdk.di.factory;

import android.os.Handler;

import a.a.c_2;
import a.a.e_2;

public final class BackgroundHandlerFactory implements c_2<Handler> {
    private static final BackgroundHandlerFactory INSTANCE = new BackgroundHandlerFactory();

    public static c_2<Handler> create() {
        return INSTANCE;
    }

    /**
     * Every call starts a new background thread through provideBackgroundHandler.
     */
    @Override
    public final Handler a() {
        return (Handler) e_2.a(AppModule.provideBackgroundHandler(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
