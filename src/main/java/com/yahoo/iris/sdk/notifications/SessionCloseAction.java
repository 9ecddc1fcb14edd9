/*
 * Asks the session to sync right away and releases the keep-alive lock only when the sync reports
 * back, so the lock covers the whole sync.
 */
package com.yahoo.iris.sdk.notifications;

import com.yahoo.iris.lib.Session;
import com.yahoo.iris.lib.function.Action0;
import com.yahoo.iris.lib.utils.KeepAliveService;

final class SessionCloseAction implements Action0 {

    private final Session session;
    private final KeepAliveService.KeepAliveLock keepAliveHandle;

    SessionCloseAction(Session session, KeepAliveService.KeepAliveLock keepAliveHandle) {
        this.session = session;
        this.keepAliveHandle = keepAliveHandle;
    }

    @Override
    public final void call() {

        // This action never closes the lock itself; the lock is released only when syncNow invokes
        // the callback.
        session.syncNow(new KeepAliveCloseCallback(keepAliveHandle));
    }
}
