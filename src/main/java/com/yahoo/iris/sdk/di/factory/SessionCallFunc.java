/*
 * Func0 that reads the held session's connection state afresh on each call().
 * AppModule.provideSessionVariable passes one to Variable.create as the variable's value source.
 */
package com.yahoo.iris.sdk.di.factory;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.function.Func0;

final class SessionCallFunc implements Func0 {
    private final Session session;

    private SessionCallFunc(Session session) {
        this.session = session;
    }

    static Func0 create(Session session) {
        return new SessionCallFunc(session);
    }

    @Override
    public final Object call() {
        return this.session.getConnectionState();
    }
}
