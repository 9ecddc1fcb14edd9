/*
 * Maps each session state reported to call onto ApplicationStateManager. OPENING and OPEN go
 * through beginSession(true), which checks and clears the pending open and activation errors and
 * then recomputes the state; any other state only recomputes it.
 */
package com.yahoo.iris.sdk.utils.account;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.function.Action1;

public final class SessionStateHandler implements Action1<Session.SessionState> {
    private final ApplicationStateManager manager;

    public SessionStateHandler(ApplicationStateManager manager) {
        this.manager = manager;
    }

    @Override
    public final void call(Session.SessionState sessionState) {
        if (sessionState == Session.SessionState.OPENING) {
            manager.beginSession(true);
        } else if (sessionState == Session.SessionState.OPEN) {
            manager.beginSession(true);
        } else {
            manager.updateState();
        }
    }
}
