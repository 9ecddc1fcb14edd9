package com.yahoo.iris.sdk.di.factory;

import a.a.c_2;
import a.a.e_2;

import java.util.List;

import okhttp3.t;

public final class InterceptorsFactory implements c_2<List<t>> {
    private static final boolean $assertionsOff;
    private final AppModule module;

    static {
        $assertionsOff = true;
    }

    private InterceptorsFactory(AppModule module) {
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }

    public static c_2<List<t>> create(AppModule module) {
        return new InterceptorsFactory(module);
    }

    /**
     * Gives the immutable empty list; the module is not used.
     */
    @Override
    public final List<t> a() {
        return (List) e_2.a(AppModule.provideEmptyInterceptors(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
