/*
 * Wraps the cause of a failure to build a Bayeux message.
 */
package com.yahoo.comet.message;

import com.yahoo.comet2.CometException;

public final class MessageException extends CometException {
    public MessageException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
