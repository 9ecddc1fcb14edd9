package com.yahoo.iris.sdk.di.factory;

import android.os.Handler;

import a.a.c_2;
import a.a.e_2;

public final class MainHandlerFactory implements c_2<Handler> {
    private static final MainHandlerFactory INSTANCE = new MainHandlerFactory();

    public static c_2<Handler> create() {
        return INSTANCE;
    }

    /**
     * Wraps the main looper, so posted work runs on the UI thread.
     */
    @Override
    public final Handler a() {
        return (Handler) e_2.a(AppModule.provideMainHandler(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
