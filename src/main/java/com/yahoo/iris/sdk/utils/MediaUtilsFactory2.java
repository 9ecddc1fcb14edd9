package com.yahoo.iris.sdk.utils;

/**
 * Shared singleton factory; each a() call creates a new MediaKindUtils.
 */
public final class MediaUtilsFactory2 implements dagger.internal.Factory {
    private static final MediaUtilsFactory2 INSTANCE = new MediaUtilsFactory2();

    public static dagger.internal.Factory<MediaKindUtils> getFactory() {
        return INSTANCE;
    }

    @Override
    public final Object get() {

        return new MediaKindUtils();
    }
}
