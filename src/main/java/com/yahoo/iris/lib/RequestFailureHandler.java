/*
 * Logs a failed invite-token request under its stored description and then reports REQUEST_FAILED
 * to the stored callback through InviteToken.notifyStatus.
 */
package com.yahoo.iris.lib;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.mobile.client.share.logging.Log;

public final class RequestFailureHandler implements Action1 {

    private final String description;
    private final Action1 callback;

    public RequestFailureHandler(String description, Action1 callback) {
        this.description = description;
        this.callback = callback;
    }

    @Override
    public final void call(Object exceptionObj) {
        // The argument must be an Exception; anything else throws ClassCastException before
        // logging or notifying.
        Exception exception = (Exception) exceptionObj;

        if (Log.logLevel <= android.util.Log.ERROR) {
            Log.errorWithMessageAndThrowable("InviteToken", description, exception);
        }
        InviteToken.notifyStatus(callback, InviteToken.InviteTokenStatus.REQUEST_FAILED);
        return;
    }
}
