/*
 * Computes a connectivity code for a session's ConnectionWatcher. The code is 2 when the session
 * has no local changes and is not syncing. Otherwise it is 0 if the network is reachable and 1 if
 * it is not. ConnectionStateHandler switches on these same codes.
 */
package com.yahoo.iris.lib;

import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.lib.internal.Reachability;

final class ConnectionStateFunc implements Func0 {
    private final Session.ConnectionWatcher owner;

    @Override
    public Object call() {
        final Session session = owner.session;
        final boolean outboundPending = session.nativeGetHasLocalChanges(session.nativeRef);
        final boolean workPending = outboundPending || session.getConnectionState() == Session.ConnectionState.SYNCING;
        // 0: pending and reachable, 1: pending but unreachable, 2: nothing pending
        int connectivity = 2;
        if (workPending) {
            final Reachability r = Reachability.get();
            connectivity = r.reachable.get() ? 0 : 1;
        }
        // Boxed to an Integer, which the handler casts back.
        return connectivity;
    }

    ConnectionStateFunc(Session.ConnectionWatcher owner) {
        this.owner = owner;
    }
}
