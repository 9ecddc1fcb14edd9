package com.yahoo.iris.sdk.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.google.b.f;

public final class GsonFactory implements Factory<f> {
    private static final GsonFactory INSTANCE = new GsonFactory();

    public static Factory<f> create() {
        return INSTANCE;
    }

    /**
     * A new f instance each call.
     */
    @Override
    public final f a() {
        return (f) Preconditions.checkNotNull(AppModule.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
