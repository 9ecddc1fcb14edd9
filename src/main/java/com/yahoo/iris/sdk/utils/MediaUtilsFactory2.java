package com.yahoo.iris.sdk.utils;

/**
 * Shared singleton factory; each a() call creates a new MediaUtils2.
 */
public final class MediaUtilsFactory2 implements a.a.c_2 {
    private static final MediaUtilsFactory2 INSTANCE = new MediaUtilsFactory2();

    public static a.a.c_2<MediaUtils2> getFactory() {
        return INSTANCE;
    }

    @Override
    public final Object a() {

        return new MediaUtils2();
    }
}
