/*
 * getFactory() always returns the one INSTANCE. Because the class implements the raw Factory,
 * get() is typed Object, and only getFactory's signature carries the MediaKindUtils type.
 */
package com.yahoo.iris.sdk.utils;

/**
 * Shared singleton factory; each get() call creates a new MediaKindUtils.
 */
public final class MediaKindUtilsFactory implements dagger.internal.Factory {
    private static final MediaKindUtilsFactory INSTANCE = new MediaKindUtilsFactory();

    public static dagger.internal.Factory<MediaKindUtils> getFactory() {
        return INSTANCE;
    }

    @Override
    public final Object get() {

        return new MediaKindUtils();
    }
}
