/*
 * Singleton factory: each get() calls AppModule.provideBackgroundHandler, which starts a new
 * HandlerThread, so every call yields a handler on its own new thread.
 */
package com.yahoo.iris.sdk.di.factory;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BackgroundHandlerFactory implements Factory<Handler> {
    private static final BackgroundHandlerFactory INSTANCE = new BackgroundHandlerFactory();

    public static Factory<Handler> create() {
        return INSTANCE;
    }

    @Override
    public final Handler get() {
        return Preconditions.checkNotNull(AppModule.provideBackgroundHandler(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
