/*
 * Deferred action that, when run, reads the session's current actions and passes them to the
 * callback.
 */
package com.yahoo.iris.lib;

import com.yahoo.iris.lib.function.Action0;
import com.yahoo.iris.lib.function.Action1;

final class SessionFetchTask implements Action0 {
    private final Session session;
    private final Action1 callback;

    @Override
    public void call() {
        // Read at call time, not at construction.
        callback.call(session.getActions());
    }

    SessionFetchTask(Session session, Action1 callback) {
        this.session = session;
        this.callback = callback;
    }
}
