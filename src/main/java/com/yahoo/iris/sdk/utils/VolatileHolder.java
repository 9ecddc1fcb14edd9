package com.yahoo.iris.sdk.utils;

/**
 * Use this generic holder to hold onto a value that might be passed between threads.
 */
public final class VolatileHolder<T> {
    /**
     * Being volatile makes writes from one thread visible to reads on another. It gives no atomic
     * read-modify-write.
     */
    public volatile T value;
}
