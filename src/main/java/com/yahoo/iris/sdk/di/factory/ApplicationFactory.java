/*
 * Supplies the module's Application on each get(), reading its package-private field.
 * Preconditions.checkNotNull throws with the given message if that field is null.
 */
package com.yahoo.iris.sdk.di.factory;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationFactory implements Factory<Application> {
    private static final boolean $assertionsOff;
    private final AppModule module;

    static {
        $assertionsOff = true;
    }

    private ApplicationFactory(AppModule module) {
        // Never runs, because $assertionsOff is always true; a null module only fails when get()
        // dereferences it.
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }

    public static Factory<Application> create(AppModule module) {
        return new ApplicationFactory(module);
    }

    @Override
    public final Application get() {
        return Preconditions.checkNotNull(this.module.application, "Cannot return null from a non-@Nullable @Provides method");
    }
}
