package com.yahoo.mobile.client.share.account.model.exception;

/**
 * Thrown when a response body cannot be parsed into its model.
 */
public class ResponseParseException extends RuntimeException {

    /**
     * Unchecked, so methods that parse responses need not declare it.
     */
    public ResponseParseException(final String message) {
        super(message);
    }
}
