/*
 * Supplies an empty interceptor list. Each get() returns Collections.emptyList() via
 * AppModule.provideEmptyInterceptors, which is a shared immutable list, so a caller that tries to
 * add to it gets an UnsupportedOperationException.
 */
package com.yahoo.iris.sdk.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import okhttp3.Interceptor;

public final class InterceptorsFactory implements Factory<List<Interceptor>> {
    private static final boolean $assertionsOff;
    private final AppModule module;

    static {
        $assertionsOff = true;
    }

    private InterceptorsFactory(AppModule module) {
        // Skipped since $assertionsOff is true.
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }

    public static Factory<List<Interceptor>> create(AppModule module) {
        return new InterceptorsFactory(module);
    }

    @Override
    public final List<Interceptor> get() {
        return Preconditions.checkNotNull(AppModule.provideEmptyInterceptors(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
