package com.yahoo.iris.sdk.di.factory;

import a.a.c_2;
import a.a.e_2;
import com.yahoo.iris.lib.ReferenceHolder;

public final class BoFactory implements c_2<ReferenceHolder> {
    private static final BoFactory INSTANCE = new BoFactory();

    public static c_2<ReferenceHolder> create() {
        return INSTANCE;
    }

    /**
     * Each call builds a fresh ReferenceHolder; this factory itself caches nothing even though the
     * factory instance is shared.
     */
    @Override
    public final ReferenceHolder a() {
        return (ReferenceHolder) e_2.a(AppModule.provideBo(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
