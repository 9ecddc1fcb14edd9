package com.yahoo.iris.sdk.utils;

/**
 * Stateless factory kept as a single shared instance, but get() returns a new EmptyHolder on every
 * call.
 */
public final class EmptyHolderFactory implements dagger.internal.Factory {
    private static final EmptyHolderFactory INSTANCE = new EmptyHolderFactory();

    public static dagger.internal.Factory<EmptyHolder> getFactory() {
        return INSTANCE;
    }

    @Override
    public final Object get() {

        return new EmptyHolder();
    }

}
