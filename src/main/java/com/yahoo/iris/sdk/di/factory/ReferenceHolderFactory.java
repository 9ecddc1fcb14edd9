/*
 * Supplies ReferenceHolder instances from AppModule.provideReferenceHolder, turning a null result
 * into a NullPointerException.
 */
package com.yahoo.iris.sdk.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.yahoo.iris.lib.ReferenceHolder;

public final class ReferenceHolderFactory implements Factory<ReferenceHolder> {
    /**
     * The sole instance, created when the class loads. create returns it every time instead of
     * allocating a new factory.
     */
    private static final ReferenceHolderFactory INSTANCE = new ReferenceHolderFactory();

    public static Factory<ReferenceHolder> create() {
        return INSTANCE;
    }

    /**
     * Each call builds a fresh ReferenceHolder; this factory itself caches nothing even though the
     * factory instance is shared.
     */
    @Override
    public final ReferenceHolder get() {
        return Preconditions.checkNotNull(AppModule.provideReferenceHolder(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
