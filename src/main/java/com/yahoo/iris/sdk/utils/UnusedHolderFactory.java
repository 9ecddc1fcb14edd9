package com.yahoo.iris.sdk.utils;

public final class UnusedHolderFactory implements a.a.c_2<UnusedHolder> {

    /**
     * Shared factory instance; each call to a() gives a new UnusedHolder.
     */
    public static a.a.c_2<UnusedHolder> create() {
        return INSTANCE;
    }

    @Override
    public final UnusedHolder a() {
        return new UnusedHolder();
    }

    private static final UnusedHolderFactory INSTANCE = new UnusedHolderFactory();

}
