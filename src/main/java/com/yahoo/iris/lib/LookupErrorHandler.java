package com.yahoo.iris.lib;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.mobile.client.share.logging.Log;

/** Handles an error reply by calling the callback with null. */
public final class LookupErrorHandler implements Action1 {

    private final Action1 callback;

    @Override
    public void call(Object arg) {
        final Exception exception = (Exception) arg;
        // Failures are only logged when the log level is at most ERROR.
        if (Log.logLevel <= android.util.Log.ERROR) {
            Log.errorWithMessageAndThrowable("ReverseLookup", "GetUsersByIdentifier", exception);
        }
        // On error the callback gets null, so callers can tell a failure apart from an empty
        // mapping.
        LookupCallbacks.deliver(callback, null);
    }

    public LookupErrorHandler(Action1 callback) {
        this.callback = callback;
    }
}
