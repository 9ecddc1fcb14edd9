package com.yahoo.iris.sdk.di.factory;

import android.util.SparseArray;

import a.a.c_2;
import a.a.e_2;
import com.yahoo.iris.sdk.utils.image_loading.glide.RoundCornersTransform;

public final class ThumbnailCacheFactory implements c_2<SparseArray<RoundCornersTransform>> {
    private static final boolean $assertionsOff;
    private final AppModule module;

    static {
        // Always true, so the null checks in the constructor never fire and a null module is
        // stored as given.
        $assertionsOff = true;
    }

    private ThumbnailCacheFactory(AppModule module) {
        if (!$assertionsOff && module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }

    public static c_2<SparseArray<RoundCornersTransform>> create(AppModule module) {
        return new ThumbnailCacheFactory(module);
    }

    /**
     * Returns the module's single SparseArray each call, so every consumer shares one cache; e_2.a
     * rejects a null with the given message.
     */
    @Override
    public final SparseArray<RoundCornersTransform> a() {
        return (SparseArray) e_2.a(this.module.thumbnailCache, "Cannot return null from a non-@Nullable @Provides method");
    }
}
