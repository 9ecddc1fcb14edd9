/*
 * Supplies the IrisActivity held in a ModuleHolder's module field as a dependency. get reads that
 * field again on every call and turns a null value into a NullPointerException.
 */
package com.yahoo.iris.sdk.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.yahoo.iris.sdk.IrisActivity;

public final class IrisActivityFactory implements Factory<IrisActivity> {
    /**
     * Set true in the static block, so a null module passes the constructor and only fails when
     * get() dereferences it.
     */
    private static final boolean $assertionsOff;
    private final ModuleHolder module;

    static {
        $assertionsOff = true;
    }

    private IrisActivityFactory(ModuleHolder module) {
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }

    public static Factory<IrisActivity> create(ModuleHolder module) {
        return new IrisActivityFactory(module);
    }

    /**
     * Returns the same activity as ContextFactory, typed as IrisActivity.
     */
    @Override
    public final IrisActivity get() {
        return Preconditions.checkNotNull(this.module.module, "Cannot return null from a non-@Nullable @Provides method");
    }
}
