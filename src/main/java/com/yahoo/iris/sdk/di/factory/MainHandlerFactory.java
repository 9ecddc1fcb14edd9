/*
 * Singleton factory whose get() returns a new Handler bound to the main looper on each call; all
 * such handlers post to the same main thread queue.
 */
package com.yahoo.iris.sdk.di.factory;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainHandlerFactory implements Factory<Handler> {
    private static final MainHandlerFactory INSTANCE = new MainHandlerFactory();

    public static Factory<Handler> create() {
        return INSTANCE;
    }

    @Override
    public final Handler get() {
        return Preconditions.checkNotNull(AppModule.provideMainHandler(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
