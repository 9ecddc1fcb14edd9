/*
 * IOException that carries the details of a bad network response: a response code plus either the
 * response body or a numeric error type. Its toString renders the message, code, body and type
 * together on one line.
 */
package com.yahoo.mobile.client.share.account.c.a;

import java.io.IOException;

/** General exception when a network response is bad. */
public final class ResponseException extends IOException {
    /** Error type code. */
    public int errorType;

    /** Response code. */
    public int responseCode;

    /** Response body. */
    public String responseBody;

    //-------------------------------------------------------------------------

    public ResponseException(final int code, final String message, final String body) {
        super(message);
        responseBody = body;
        responseCode = code;
    }

    /**
     * This constructor leaves responseBody null, so toString prints the literal text null for the
     * body.
     */
    public ResponseException(final int code, final String message, final int type) {
        super(message);
        errorType = type;
        responseCode = code;
    }

    //-------------------------------------------------------------------------

    @Override
    public final String toString() {
        final StringBuilder str = new StringBuilder();
        final String message = getMessage();
        // A null message is left out entirely, so the output then begins at the response code.
        if (message != null) {
            str.append(message);
            str.append(", ");
        }
        str.append("response code: " + responseCode + ", ");
        str.append("response body: ").append(responseBody == null ? "null" : responseBody);
        str.append(", error type: " + errorType);
        return str.toString();
    }
}
