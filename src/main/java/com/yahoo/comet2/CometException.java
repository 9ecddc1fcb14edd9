package com.yahoo.comet2;

/**
 * Exception for Comet related errors.
 */
public class CometException extends Exception {

    /**
     * Constructs an instance with the given message.
     *
     * @param message error message
     */
    public CometException(String message) {
        // Callers that only have a message, such as a failed subscribe, use this form; no cause is
        // attached.
        super(message);
    }

    /**
     * Constructs an instance with the given message and cause.
     *
     * @param message error message.
     * @param cause   the cause.
     */
    public CometException(String message, Throwable cause) {
        super(message, cause);
    }
}
