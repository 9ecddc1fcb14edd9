/*
 * Injects a SlideshowImageLoader's six fields. Five of them become lazy, caching wrappers around
 * their providers, so PhotoLoader, ToastUtils, AvatarFactory, BitmapSizer and DocsPadStarter are
 * each created on the first get. The Application, by contrast, is fetched at once.
 * SlideshowImageLoaderProvider runs this injector on each loader it builds, so every field is set
 * before the loader is handed out.
 */
package com.yahoo.iris.sdk.slideshow;

import android.app.Application;

import com.yahoo.iris.sdk.utils.AvatarFactory;
import com.yahoo.iris.sdk.utils.BitmapSizer;
import com.yahoo.iris.sdk.utils.DocsPadStarter;
import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.utils.ToastUtils;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SlideshowImageLoaderInjector implements MembersInjector<SlideshowImageLoader> {
    private final Provider<PhotoLoader> photoLoaderProvider;

    private final Provider<ToastUtils> toastUtilsProvider;

    private final Provider<AvatarFactory> avatarFactoryProvider;

    private final Provider<BitmapSizer> bitmapSizerProvider;

    private final Provider<DocsPadStarter> docsPadStarterProvider;

    private final Provider<Application> applicationProvider;

    @Override
    public final void injectMembers(SlideshowImageLoader target) {
        // A null target throws before any provider is called.
        if (target == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each Lazy caches its first result, so the two ToastUtils gets in createRequest reuse one
        // instance per loader.
        target.photoLoaderProvider = dagger.internal.DoubleCheck.lazy(photoLoaderProvider);
        target.toastUtilsProvider = dagger.internal.DoubleCheck.lazy(toastUtilsProvider);
        target.avatarFactoryProvider = dagger.internal.DoubleCheck.lazy(avatarFactoryProvider);
        target.bitmapSizerProvider = dagger.internal.DoubleCheck.lazy(bitmapSizerProvider);
        target.docsPadStarterProvider = dagger.internal.DoubleCheck.lazy(docsPadStarterProvider);
        // Resolved at injection time, unlike the others; createPlaceholder reads resources from it
        // directly.
        target.application = applicationProvider.get();
    }

    /**
     * The asserts reject null providers only when Java assertions are enabled; otherwise a null
     * provider is stored as is.
     */
    private SlideshowImageLoaderInjector(Provider<PhotoLoader> photoLoaderProvider, Provider<ToastUtils> toastUtilsProvider, Provider<AvatarFactory> avatarFactoryProvider, Provider<BitmapSizer> bitmapSizerProvider, Provider<DocsPadStarter> docsPadStarterProvider, Provider<Application> applicationProvider) {  
        assert photoLoaderProvider != null;
        this.photoLoaderProvider = photoLoaderProvider;
        assert toastUtilsProvider != null;
        this.toastUtilsProvider = toastUtilsProvider;
        assert avatarFactoryProvider != null;
        this.avatarFactoryProvider = avatarFactoryProvider;
        assert bitmapSizerProvider != null;
        this.bitmapSizerProvider = bitmapSizerProvider;
        assert docsPadStarterProvider != null;
        this.docsPadStarterProvider = docsPadStarterProvider;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    /**
     * The only way to build the injector, since the constructor is private.
     */
    public static MembersInjector<SlideshowImageLoader> create(Provider<PhotoLoader> photoLoaderProvider, Provider<ToastUtils> toastUtilsProvider, Provider<AvatarFactory> avatarFactoryProvider, Provider<BitmapSizer> bitmapSizerProvider, Provider<DocsPadStarter> docsPadStarterProvider, Provider<Application> applicationProvider) {  
        return new SlideshowImageLoaderInjector(photoLoaderProvider, toastUtilsProvider, avatarFactoryProvider, bitmapSizerProvider, docsPadStarterProvider, applicationProvider);
    }
}
