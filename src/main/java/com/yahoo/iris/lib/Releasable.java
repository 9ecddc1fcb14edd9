package com.yahoo.iris.lib;

/** A closeable resource whose close method throws no checked exception. */
public interface Releasable {
    /**
     * Closes the resource, relinquishing any underlying resources.
     */
    void close();
}
