package com.yahoo.iris.sdk.utils.debounce;

/**
 * Targets for the {@link Debouncer} implement this interface.
 */
public interface DebounceTarget {

    /**
     * Executes the debounced work for the given data.
     *
     * @param data the payload passed to the debouncer
     */
    void onDebounced(String data);

    /** Returns whether or not the target is destroyed. Destroyed targets will be skipped over. */
    boolean isDestroyed();

}
