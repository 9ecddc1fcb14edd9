/*
 * Supplies the module's Application as the Context. Each get() reads the same package-private
 * field that ApplicationFactory reads, and Preconditions.checkNotNull throws if that field is
 * null.
 */
package com.yahoo.iris.sdk.di.factory;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppContextFactory implements Factory<Context> {
    private static final boolean $assertionsOff;
    private final AppModule module;

    static {
        $assertionsOff = true;
    }

    private AppContextFactory(AppModule module) {
        // Skipped because $assertionsOff is always true; a null module surfaces only as a
        // NullPointerException in get().
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }

    public static Factory<Context> create(AppModule module) {
        return new AppContextFactory(module);
    }

    @Override
    public final Context get() {
        return Preconditions.checkNotNull(this.module.application, "Cannot return null from a non-@Nullable @Provides method");
    }
}
