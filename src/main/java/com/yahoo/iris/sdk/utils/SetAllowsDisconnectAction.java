/*
 * Action0 that carries a session and a flag. When called, it asserts that it runs on the
 * Dispatch.data thread, then passes the flag with the session's nativeRef to the native setter.
 */
package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.function.Action0;
import com.yahoo.iris.lib.internal.Dispatch;

final class SetAllowsDisconnectAction implements Action0 {
    private final boolean allowsDisconnect;
    private final Session session;

    SetAllowsDisconnectAction(Session session, boolean allowsDisconnect) {
        this.session = session;
        this.allowsDisconnect = allowsDisconnect;
    }

    @Override
    public final void call() {
        Dispatch.data.assertOnThread();
        session.nativeSetAllowsDisconnectUnderLoad(session.nativeRef, this.allowsDisconnect);
    }
}
