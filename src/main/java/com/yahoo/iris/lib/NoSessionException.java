package com.yahoo.iris.lib;

/** Raised when work needs a session that is not open (or closing). */
public class NoSessionException extends IllegalStateException {
    /**
     * Unchecked, as an IllegalStateException, so callers need not declare it.
     */
    public NoSessionException(String message) {
        super(message);
    }
}
