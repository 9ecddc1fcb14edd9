/*
 * Exposes the thumbnail cache owned by AppModule. The module creates the SparseArray once in its
 * constructor and this factory only reads that field, so the cache lives as long as the module.
 */
package com.yahoo.iris.sdk.di.factory;

import android.util.SparseArray;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.yahoo.iris.sdk.utils.image_loading.glide.RoundCornersTransform;

public final class ThumbnailCacheFactory implements Factory<SparseArray<RoundCornersTransform>> {
    private static final boolean $assertionsOff;
    private final AppModule module;

    static {
        $assertionsOff = true;
    }

    private ThumbnailCacheFactory(AppModule module) {
        // Never fires, because $assertionsOff is always true; a null module fails only when get()
        // reads thumbnailCache.
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }

    public static Factory<SparseArray<RoundCornersTransform>> create(AppModule module) {
        return new ThumbnailCacheFactory(module);
    }

    /**
     * Returns the module's single SparseArray each call, so every consumer shares one cache; Preconditions.checkNotNull
     * rejects a null with the given message.
     */
    @Override
    public final SparseArray<RoundCornersTransform> get() {
        return Preconditions.checkNotNull(this.module.thumbnailCache, "Cannot return null from a non-@Nullable @Provides method");
    }
}
