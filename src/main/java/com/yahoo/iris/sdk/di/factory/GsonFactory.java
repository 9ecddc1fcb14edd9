package com.yahoo.iris.sdk.di.factory;

import a.a.c_2;
import a.a.e_2;
import com.google.b.f;

public final class GsonFactory implements c_2<f> {
    private static final GsonFactory INSTANCE = new GsonFactory();

    public static c_2<f> create() {
        return INSTANCE;
    }

    /**
     * A new f instance each call.
     */
    @Override
    public final f a() {
        return (f) e_2.a(AppModule.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
