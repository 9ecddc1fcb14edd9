/*
 * Dagger members injector for ImageRequestBuilder. create stores three providers, and
 * injectMembers gives each builder its own DoubleCheck Lazy over each of them. Each provider is
 * therefore consulted at most once per builder, and only when get() is first called.
 */
package com.yahoo.iris.sdk.utils.image_loading;

import com.yahoo.iris.sdk.utils.MediaUtils;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.bitmap.BitmapUtils;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class ImageRequestBuilderInjector implements MembersInjector<ImageLoader.ImageRequestBuilder> {
    private final Provider<ToastUtils> toastUtilsProvider;

    private final Provider<BitmapUtils> bitmapUtilsProvider;

    private final Provider<MediaUtils> imageUtilsProvider;

    /**
     * A null builder is refused with NullPointerException before any field is written.
     */
    @Override public void injectMembers(ImageLoader.ImageRequestBuilder typedInstance) {
        if (typedInstance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        typedInstance.toastUtilsProvider = dagger.internal.DoubleCheck.lazy(toastUtilsProvider);
        typedInstance.bitmapUtilsProvider = dagger.internal.DoubleCheck.lazy(bitmapUtilsProvider);
        typedInstance.imageUtilsProvider = dagger.internal.DoubleCheck.lazy(imageUtilsProvider);
    }

    private ImageRequestBuilderInjector(Provider<ToastUtils> toastUtilsProvider, Provider<BitmapUtils> bitmapUtilsProvider, Provider<MediaUtils> imageUtilsProvider) {
        // These asserts only take effect when the JVM runs with assertions enabled.
        assert toastUtilsProvider != null;
        this.toastUtilsProvider = toastUtilsProvider;
        assert bitmapUtilsProvider != null;
        this.bitmapUtilsProvider = bitmapUtilsProvider;
        assert imageUtilsProvider != null;
        this.imageUtilsProvider = imageUtilsProvider;
    }

    public static MembersInjector<ImageLoader.ImageRequestBuilder> create(Provider<ToastUtils> toastUtilsProvider, Provider<BitmapUtils> bitmapUtilsProvider, Provider<MediaUtils> imageUtilsProvider) {
        return new ImageRequestBuilderInjector(toastUtilsProvider, bitmapUtilsProvider, imageUtilsProvider);
    }
}
