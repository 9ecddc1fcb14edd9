/*
 * Singleton factory binding Gson: create() always hands back the one INSTANCE, and get() delegates
 * to AppModule.provideGson with a null check on the result.
 */
package com.yahoo.iris.sdk.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.google.gson.Gson;

public final class GsonFactory implements Factory<Gson> {
    private static final GsonFactory INSTANCE = new GsonFactory();

    public static Factory<Gson> create() {
        return INSTANCE;
    }

    /**
     * A new Gson instance each call.
     */
    @Override
    public final Gson get() {
        return Preconditions.checkNotNull(AppModule.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
