package com.yahoo.iris.sdk.utils;

public final class GifMediaConverterFactory implements dagger.internal.Factory<GifMediaConverter> {

    /**
     * Shared factory; each call to get() returns a new converter.
     */
    public static dagger.internal.Factory<GifMediaConverter> create() {
        return INSTANCE;
    }

    @Override
    public final GifMediaConverter get() {
        return new GifMediaConverter();
    }

    private static final GifMediaConverterFactory INSTANCE = new GifMediaConverterFactory();

}
