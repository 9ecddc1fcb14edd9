/*
 * Checked exception that signals a failed request, with an optional message and no extra data.
 */
package com.yahoo.mobile.client.share.account.c.a;

/** General exception for a request. */
public final class RequestException extends Exception {
    public RequestException() {
        super();
    }

    public RequestException(final String message) {
        super(message);
    }
}
