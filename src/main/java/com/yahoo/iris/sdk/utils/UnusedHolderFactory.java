package com.yahoo.iris.sdk.utils;

public final class UnusedHolderFactory implements dagger.internal.Factory<UnusedHolder> {

    /**
     * Shared factory instance; each call to get() gives a new UnusedHolder.
     */
    public static dagger.internal.Factory<UnusedHolder> create() {
        return INSTANCE;
    }

    @Override
    public final UnusedHolder get() {
        return new UnusedHolder();
    }

    private static final UnusedHolderFactory INSTANCE = new UnusedHolderFactory();

}
