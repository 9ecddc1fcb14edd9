/*
 * Shares one stateless factory instance, yet each get returns a new ParcelUtils.
 */
package com.yahoo.iris.sdk.utils;

public final class ParcelUtilsProvider implements dagger.internal.Factory {
    private static final ParcelUtilsProvider INSTANCE = new ParcelUtilsProvider();

    @Override
    public final Object get() {
        return new ParcelUtils();
    }

    public static dagger.internal.Factory<ParcelUtils> asProvider() {
        return INSTANCE;
    }
}
