package com.yahoo.iris.sdk.utils;

/**
 * Stateless factory kept as a single shared instance, but a() returns a new EmptyHolder on every
 * call.
 */
public final class EmptyHolderFactory implements a.a.c_2 {
    private static final EmptyHolderFactory INSTANCE = new EmptyHolderFactory();

    public static a.a.c_2<EmptyHolder> getFactory() {
        return INSTANCE;
    }

    @Override
    public final Object a() {

        return new EmptyHolder();
    }

}
