package com.yahoo.iris.sdk.utils;

public final class NoOpHolderFactory implements dagger.internal.Factory<NoOpHolder> {

    /**
     * Returns one shared factory, but each call to get() creates a new NoOpHolder.
     */
    public static dagger.internal.Factory<NoOpHolder> create() {
        return INSTANCE;
    }

    @Override
    public final NoOpHolder get() {
        return new NoOpHolder();
    }

    private static final NoOpHolderFactory INSTANCE = new NoOpHolderFactory();

}
