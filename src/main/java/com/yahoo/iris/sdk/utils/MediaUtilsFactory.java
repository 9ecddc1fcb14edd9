package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.sdk.utils.injection.UserPreferences;
import com.yahoo.iris.sdk.utils.filetype.ImageLoaderHolder;

public final class MediaUtilsFactory implements dagger.internal.Factory<MediaUtils> {

    /**
     * Always true, so none of the provider null assertions below run.
     */
    private static final boolean assertionsDisabled = true;
    private final javax.inject.Provider<ThreadUtils> storageProvider;
    private final javax.inject.Provider<UserPreferences> contactsDbProvider;
    private final javax.inject.Provider<ImageLoaderHolder> imageLoaderProvider;
    private final javax.inject.Provider<PhotoLoader> resourceProvider;

    private MediaUtilsFactory(javax.inject.Provider<ThreadUtils> storageProvider,
                              javax.inject.Provider<UserPreferences> contactsDbProvider,
                              javax.inject.Provider<ImageLoaderHolder> imageLoaderProvider,
                              javax.inject.Provider<PhotoLoader> resourceProvider) {
        if (!assertionsDisabled && storageProvider == null) {
            throw new AssertionError();
        }
        this.storageProvider = storageProvider;
        if (!assertionsDisabled && contactsDbProvider == null) {
            throw new AssertionError();
        }
        this.contactsDbProvider = contactsDbProvider;
        if (!assertionsDisabled && imageLoaderProvider == null) {
            throw new AssertionError();
        }
        this.imageLoaderProvider = imageLoaderProvider;
        if (!assertionsDisabled && resourceProvider == null) {
            throw new AssertionError();
        }
        this.resourceProvider = resourceProvider;
    }

    public static dagger.internal.Factory<MediaUtils> create(javax.inject.Provider<ThreadUtils> storageProvider,
                                             javax.inject.Provider<UserPreferences> contactsDbProvider,
                                             javax.inject.Provider<ImageLoaderHolder> imageLoaderProvider,
                                             javax.inject.Provider<PhotoLoader> resourceProvider) {
        return new MediaUtilsFactory(storageProvider,
                contactsDbProvider,
                imageLoaderProvider,
                resourceProvider);
    }

    @Override
    public final MediaUtils get() {
        // Each call creates a new MediaUtils with all four providers wrapped.
        return new MediaUtils(dagger.internal.DoubleCheck.lazy(storageProvider),
                dagger.internal.DoubleCheck.lazy(contactsDbProvider),
                dagger.internal.DoubleCheck.lazy(imageLoaderProvider),
                dagger.internal.DoubleCheck.lazy(resourceProvider));
    }

}
