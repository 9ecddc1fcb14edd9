package com.yahoo.iris.sdk.utils;

public final class NoOpHolderFactory implements a.a.c_2<NoOpHolder> {

    /**
     * Returns one shared factory, but each call to a() creates a new NoOpHolder.
     */
    public static a.a.c_2<NoOpHolder> create() {
        return INSTANCE;
    }

    @Override
    public final NoOpHolder a() {
        return new NoOpHolder();
    }

    private static final NoOpHolderFactory INSTANCE = new NoOpHolderFactory();

}
