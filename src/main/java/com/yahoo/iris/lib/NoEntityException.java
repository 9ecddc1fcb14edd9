package com.yahoo.iris.lib;

/** Raised when an entity that must exist is not present in the database. */
public class NoEntityException extends ModelException {
    /**
     * Carries only a message; no cause or entity key is attached.
     */
    public NoEntityException(String message) {
        super(message);
    }
}
