/*
 * Logs each session state change and replays an open request that was parked while the session was
 * closing.
 */
package com.yahoo.iris.sdk.utils.account;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.mobile.client.share.logging.Log;

public final class SessionStateListener implements Action1 {
    private final IrisSessionProvider provider;

    public SessionStateListener(IrisSessionProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void call(Object obj) {
        Session.SessionState state = (Session.SessionState) obj;
        // The message is built only when info logging is enabled.
        if (Log.logLevel <= android.util.Log.INFO) {
            Log.info("IrisSessionProvider", "Session state: " + state.toString());
        }
        // Replays the parked cookies only when the state reaches CLOSED. openSession requires that
        // state and the main thread.
        if (state == Session.SessionState.CLOSED && provider.pendingSessionToken != null) {
            provider.openSession(provider.pendingSessionToken);
            // Cleared after openSession returns. If the open throws, the pending cookies stay set.
            provider.pendingSessionToken = null;
        }
    }
}
