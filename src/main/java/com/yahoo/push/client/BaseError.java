/*
 * Base for push errors that adds the user's identity to the Comet error text, so toString gives
 * the parent text followed by the identity value.
 */
package com.yahoo.push.client;

import com.yahoo.comet.CometError;
import com.yahoo.comet.CometErrorCode;
import com.yahoo.push.client.model.Credentials;

abstract class BaseError extends CometError {
    private Credentials credentials;

    public BaseError(CometErrorCode code, Credentials credentials) {
        super(code);
        this.credentials = credentials;
    }

    @Override
    public String toString() {
        // Dereferences credentials and its identity, so constructing with null credentials makes
        // toString throw NullPointerException.
        return super.toString() + " user id: " + this.credentials.identity.value;
    }
}
