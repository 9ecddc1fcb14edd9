/*
 * Push error that also records the channel type, appending it after the base text and user
 * identity in toString.
 */
package com.yahoo.push.client;

import com.yahoo.comet.CometChannelType;
import com.yahoo.comet.CometErrorCode;
import com.yahoo.push.client.model.Credentials;

public final class NotificationError extends BaseError {
    CometChannelType type;

    public NotificationError(CometErrorCode code, Credentials credentials, CometChannelType type) {
        super(code, credentials);
        this.type = type;
    }

    @Override
    public final String toString() {
        // type is dereferenced here, so a null channel type makes toString throw
        // NullPointerException.
        return super.toString() + " notification type: " + this.type.toString();
    }
}
