/*
 * Adapts a Session to Func0 by returning its current state.
 */
package com.yahoo.iris.sdk.utils.account;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.function.Func0;

public final class SessionStateFunc implements Func0 {
    private final Session session;

    private SessionStateFunc(Session session) {
        this.session = session;
    }

    public static Func0 create(Session session) {
        return new SessionStateFunc(session);
    }

    @Override
    public final Object call() {
        // Reads the state each time it is called, so callers always see the live value rather than
        // a snapshot.
        return this.session.getState();
    }
}
