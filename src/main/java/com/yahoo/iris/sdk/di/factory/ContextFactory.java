/*
 * Supplies the IrisActivity held by a ModuleHolder as the Context. Each get() reads the holder's
 * package-private field, and Preconditions.checkNotNull throws with the given message if the
 * activity is null.
 */
package com.yahoo.iris.sdk.di.factory;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
    private static final boolean $assertionsOff;
    private final ModuleHolder module;

    static {
        $assertionsOff = true;
    }

    private ContextFactory(ModuleHolder module) {
        // Never fires, since $assertionsOff is fixed at true; a null holder fails only inside
        // get().
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }

    public static Factory<Context> create(ModuleHolder module) {
        return new ContextFactory(module);
    }

    @Override
    public final Context get() {
        return Preconditions.checkNotNull(this.module.module, "Cannot return null from a non-@Nullable @Provides method");
    }
}
