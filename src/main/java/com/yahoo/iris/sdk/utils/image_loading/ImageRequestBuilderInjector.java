package com.yahoo.iris.sdk.utils.image_loading;

import com.yahoo.iris.sdk.utils.MediaUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.bitmap.BitmapUtils;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageRequestBuilderInjector implements MembersInjector<ImageLoader.ImageRequestBuilder> {
    private final Provider<ToastUtils> resourcesProvider;

    private final Provider<BitmapUtils> frameCacheProvider;

    private final Provider<MediaUtils> imageUtilsProvider;

    /**
     * A null instance throws rather than being skipped.
     */
    @Override public void injectMembers(ImageLoader.ImageRequestBuilder typedInstance) {
        if (typedInstance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each provider is wrapped as a Lazy, so each dependency is created only when the builder
        // first calls get.
        typedInstance.resourcesProvider = dagger.internal.DoubleCheck.lazy(resourcesProvider);
        typedInstance.frameCacheProvider = dagger.internal.DoubleCheck.lazy(frameCacheProvider);
        typedInstance.imageUtilsProvider = dagger.internal.DoubleCheck.lazy(imageUtilsProvider);
    }

    /**
     * All three providers must be non-null; the asserts only check this when assertions are
     * enabled.
     */
    private ImageRequestBuilderInjector(Provider<ToastUtils> resourcesProvider, Provider<BitmapUtils> frameCacheProvider, Provider<MediaUtils> imageUtilsProvider) {
        assert resourcesProvider != null;
        this.resourcesProvider = resourcesProvider;
        assert frameCacheProvider != null;
        this.frameCacheProvider = frameCacheProvider;
        assert imageUtilsProvider != null;
        this.imageUtilsProvider = imageUtilsProvider;
    }

    public static MembersInjector<ImageLoader.ImageRequestBuilder> create(Provider<ToastUtils> resourcesProvider, Provider<BitmapUtils> frameCacheProvider, Provider<MediaUtils> imageUtilsProvider) {
        return new ImageRequestBuilderInjector(resourcesProvider, frameCacheProvider, imageUtilsProvider);
    }
}
