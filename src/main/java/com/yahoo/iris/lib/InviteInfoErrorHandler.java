/*
 * Turns an invite-info callback into an exception handler, so a failed lookup still completes the
 * callback. The log line, tagged InviteToken with the given description, is written only when the
 * log level admits errors. The callback runs every time with two nulls.
 */
package com.yahoo.iris.lib;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.lib.function.Action2;
import com.yahoo.mobile.client.share.logging.Log;

/** Handles a failed invite lookup: logs it and calls the callback with no key and no info. */
public final class InviteInfoErrorHandler implements Action1<Exception> {

    private final String description;
    private final Action2<Key, InviteInfo> callback;

    public InviteInfoErrorHandler(String description, Action2<Key, InviteInfo> callback) {
        this.description = description;
        this.callback = callback;
    }

    @Override
    public void call(Exception exception) {
        if (Log.logLevel <= android.util.Log.ERROR) {
            Log.errorWithMessageAndThrowable("InviteToken", description, exception);
        }
        callback.call(null, null);
    }
}
