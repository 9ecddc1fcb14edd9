/*
 * Status callback that releases a keep-alive lock when an operation reports back, whatever the
 * outcome.
 */
package com.yahoo.iris.sdk.notifications;

import com.yahoo.iris.lib.Status;
import com.yahoo.iris.lib.StatusCallback;
import com.yahoo.iris.lib.utils.KeepAliveService;

final class KeepAliveCloseCallback implements StatusCallback {

    private final KeepAliveService.KeepAliveLock keepAliveHandle;

    KeepAliveCloseCallback(KeepAliveService.KeepAliveLock keepAliveHandle) {
        this.keepAliveHandle = keepAliveHandle;
    }

    @Override
    public final void call(Status status) {
        // The status is never inspected, so success and failure both release the lock.
        keepAliveHandle.close();
    }
}
