package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.sdk.utils.injection.UserPreferences;
import com.yahoo.iris.sdk.utils.media.ImageLoaderHolder;

public final class MediaUtilsFactory implements a.a.c_2<MediaUtils> {

    /**
     * Always true, so none of the provider null assertions below run.
     */
    private static final boolean assertionsDisabled = true;
    private final javax.a.a_2<ThreadUtils> storageProvider;
    private final javax.a.a_2<UserPreferences> contactsDbProvider;
    private final javax.a.a_2<ImageLoaderHolder> imageLoaderProvider;
    private final javax.a.a_2<PhotoLoader> resourceProvider;

    private MediaUtilsFactory(javax.a.a_2<ThreadUtils> storageProvider,
                              javax.a.a_2<UserPreferences> contactsDbProvider,
                              javax.a.a_2<ImageLoaderHolder> imageLoaderProvider,
                              javax.a.a_2<PhotoLoader> resourceProvider) {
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

    public static a.a.c_2<MediaUtils> create(javax.a.a_2<ThreadUtils> storageProvider,
                                             javax.a.a_2<UserPreferences> contactsDbProvider,
                                             javax.a.a_2<ImageLoaderHolder> imageLoaderProvider,
                                             javax.a.a_2<PhotoLoader> resourceProvider) {
        return new MediaUtilsFactory(storageProvider,
                contactsDbProvider,
                imageLoaderProvider,
                resourceProvider);
    }

    @Override
    public final MediaUtils a() {
        // Each call creates a new MediaUtils with all four providers wrapped.
        return new MediaUtils(a.a.b_2.b(storageProvider),
                a.a.b_2.b(contactsDbProvider),
                a.a.b_2.b(imageLoaderProvider),
                a.a.b_2.b(resourceProvider));
    }

}
