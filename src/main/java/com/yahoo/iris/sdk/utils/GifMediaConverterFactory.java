package com.yahoo.iris.sdk.utils;

public final class GifMediaConverterFactory implements a.a.c_2<GifMediaConverter> {

    /**
     * Shared factory; each call to a() returns a new converter.
     */
    public static a.a.c_2<GifMediaConverter> create() {
        return INSTANCE;
    }

    @Override
    public final GifMediaConverter a() {
        return new GifMediaConverter();
    }

    private static final GifMediaConverterFactory INSTANCE = new GifMediaConverterFactory();

}
