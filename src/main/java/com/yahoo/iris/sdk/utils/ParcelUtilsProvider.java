package com.yahoo.iris.sdk.utils;

public final class ParcelUtilsProvider implements a.a.c_2 {
    private static final ParcelUtilsProvider INSTANCE = new ParcelUtilsProvider();

    @Override
    public final Object a() {
        // Each call returns a new ParcelUtils, although its methods are static.
        return new ParcelUtils();
    }

    public static a.a.c_2<ParcelUtils> asProvider() {
        return INSTANCE;
    }
}
