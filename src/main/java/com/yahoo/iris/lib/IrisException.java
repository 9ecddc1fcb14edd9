package com.yahoo.iris.lib;

/**
 * The base for Iris specific exceptions.
 */
public class IrisException extends Exception {

    /**
     * Carries only a message; there is no cause.
     */
    public IrisException(String detailMessage) {
        super(detailMessage);
    }
}
