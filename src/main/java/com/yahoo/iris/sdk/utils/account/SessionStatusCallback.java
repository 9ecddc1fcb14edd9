/*
 * Turns the result of a native session open into app reactions: an event, a cookie refresh, or
 * nothing.
 */
package com.yahoo.iris.sdk.utils.account;

import com.yahoo.iris.lib.Status;
import com.yahoo.iris.lib.StatusCallback;
import com.yahoo.iris.sdk.utils.account.events.OpenSessionErrorEvent;
import com.yahoo.iris.sdk.utils.account.events.UserMustActivateEvent;
import com.yahoo.mobile.client.share.logging.Log;

final class SessionStatusCallback implements StatusCallback {
    private final IrisSessionProvider provider;

    SessionStatusCallback(IrisSessionProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void call(Status status) {
        // USER_MUST_ACTIVATE posts UserMustActivateEvent, and UNAUTHENTICATED hands off to
        // handleUnauthenticated, which posts a cookie refresh.
        if (status == Status.USER_MUST_ACTIVATE) {
            if (Log.logLevel <= android.util.Log.INFO) {
                Log.info("IrisSessionProvider", "Received session status USER_MUST_ACTIVATE");
            }
            provider.eventBus.get().post(new UserMustActivateEvent());
        } else if (status == Status.UNAUTHENTICATED) {
            if (Log.logLevel <= android.util.Log.ERROR) {
                Log.error("IrisSessionProvider", "Session open returned unauthenticated");
            }
            provider.handleUnauthenticated();
        } else if (status != Status.OK) {
            if (Log.logLevel <= android.util.Log.ERROR) {
                Log.error("IrisSessionProvider", "Unable to open session with given cookies");
            }
            provider.eventBus.get().post(new OpenSessionErrorEvent());
        }
    }
}
