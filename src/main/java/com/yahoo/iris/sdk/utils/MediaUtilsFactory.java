/*
 * Builds a new MediaUtils on each get(), passing four providers wrapped in DoubleCheck.lazy.
 * Thread utils, user preferences, the image loader holder and the photo loader are each created on
 * first use and then reused by that MediaUtils. The argument order of create, the private
 * constructor and the MediaUtils constructor must stay aligned: thread utils, preferences, image
 * loader, photo loader.
 */
package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.sdk.utils.injection.UserPreferences;
import com.yahoo.iris.sdk.utils.filetype.ImageLoaderHolder;

public final class MediaUtilsFactory implements dagger.internal.Factory<MediaUtils> {

    /**
     * Constant true, so none of the four null checks below run.
     */
    private static final boolean assertionsDisabled = true;
    private final javax.inject.Provider<ThreadUtils> threadUtilsProvider;
    private final javax.inject.Provider<UserPreferences> userPreferencesProvider;
    private final javax.inject.Provider<ImageLoaderHolder> imageLoaderProvider;
    private final javax.inject.Provider<PhotoLoader> photoLoaderProvider;

    private MediaUtilsFactory(javax.inject.Provider<ThreadUtils> threadUtilsProvider,
                              javax.inject.Provider<UserPreferences> userPreferencesProvider,
                              javax.inject.Provider<ImageLoaderHolder> imageLoaderProvider,
                              javax.inject.Provider<PhotoLoader> photoLoaderProvider) {
        if (!assertionsDisabled && threadUtilsProvider == null) {
            throw new AssertionError();
        }
        this.threadUtilsProvider = threadUtilsProvider;
        if (!assertionsDisabled && userPreferencesProvider == null) {
            throw new AssertionError();
        }
        this.userPreferencesProvider = userPreferencesProvider;
        if (!assertionsDisabled && imageLoaderProvider == null) {
            throw new AssertionError();
        }
        this.imageLoaderProvider = imageLoaderProvider;
        if (!assertionsDisabled && photoLoaderProvider == null) {
            throw new AssertionError();
        }
        this.photoLoaderProvider = photoLoaderProvider;
    }

    /**
     * Returns a new factory per call; with the constructor private, this is the only way to obtain
     * one.
     */
    public static dagger.internal.Factory<MediaUtils> create(javax.inject.Provider<ThreadUtils> threadUtilsProvider,
                                             javax.inject.Provider<UserPreferences> userPreferencesProvider,
                                             javax.inject.Provider<ImageLoaderHolder> imageLoaderProvider,
                                             javax.inject.Provider<PhotoLoader> photoLoaderProvider) {
        return new MediaUtilsFactory(threadUtilsProvider,
                userPreferencesProvider,
                imageLoaderProvider,
                photoLoaderProvider);
    }

    @Override
    public final MediaUtils get() {
        // Each MediaUtils gets fresh Lazy wrappers, but smartContactsCountdown is still shared
        // because it is static.
        return new MediaUtils(dagger.internal.DoubleCheck.lazy(threadUtilsProvider),
                dagger.internal.DoubleCheck.lazy(userPreferencesProvider),
                dagger.internal.DoubleCheck.lazy(imageLoaderProvider),
                dagger.internal.DoubleCheck.lazy(photoLoaderProvider));
    }

}
