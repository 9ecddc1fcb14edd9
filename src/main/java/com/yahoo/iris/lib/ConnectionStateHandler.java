/*
 * Acts on the code from ConnectionStateFunc. While work is pending and the network is reachable,
 * it holds a keep-alive lock on the watcher. Otherwise it stops the watcher, and it also schedules
 * a sync job when work is pending but the network is unreachable.
 */
package com.yahoo.iris.lib;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.lib.utils.KeepAliveService;
import com.yahoo.iris.lib.utils.SyncNowJobService;

final class ConnectionStateHandler implements Action1 {
    private final Session.ConnectionWatcher owner;

    @Override
    public void call(Object arg) {
        switch ((Integer) arg) {
            case 0:
                // Acquired only once, so repeated 0 codes reuse the held lock.
                if (owner.keepAlive == null) {
                    owner.keepAlive = KeepAliveService.acquire(Session.application, KeepAliveService.DEFAULT_OPTIONS,
                            "IrisLib_ConnectionState_WakeLock", "IrisLib_ConnectionState_WifiLock");
                }
                break;
            case 1:
                owner.stop();
                SyncNowJobService.schedule(Session.application);
                break;
            case 2:
                owner.stop();
                break;
        }
    }

    ConnectionStateHandler(Session.ConnectionWatcher owner) {
        this.owner = owner;
    }
}
