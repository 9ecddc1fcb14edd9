/*
 * Fixed set of error codes, each carrying a readable message. ERR_OK stands for success and the
 * rest name the failed operation.
 */
package com.yahoo.comet;

/**
 * Error code enums.
 */
public enum CometErrorCode {
    ERR_OK("OK"),
    ERR_SUBSCRIBE_FAILURE("Subscribe failed"),
    ERR_UNSUBSCRIBE_FAILURE("Unsubscribe failed"),
    ERR_REGISTER_FAILURE("Registration failed"),
    ERR_UNREGISTER_FAILURE("Unregistration failed"),
    ERR_ADD_TAG_FAILURE("Adding tag failed"),
    ERR_REMOVE_TAG_FAILURE("Removing tag failed"),
    ERR_INVALID_PAYLOAD("Payload is invalid JSON string"),
    ERR_NOT_IMPLEMENTED("API is not implemented yet, coming soon ..."),
    ERR_TAG_NAME_RESERVED("Please use another tag name");

    private String message;

    CometErrorCode(String msg) {
        message = msg;
    }

    /**
     * Returns the message, not the constant name, so valueOf(code.toString()) throws. Use name()
     * to get the identifier.
     */
    @Override
    public final String toString() {
        return message;
    }
}
