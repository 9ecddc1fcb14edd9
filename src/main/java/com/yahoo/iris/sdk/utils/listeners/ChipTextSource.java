package com.yahoo.iris.sdk.utils.listeners;

/**
 * Objects that implement this interface can produce a single string key.
 */
public interface ChipTextSource {

    /**
     * Return a string key representing this object.
     */
    String getKey();

}
