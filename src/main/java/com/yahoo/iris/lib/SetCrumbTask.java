/*
 * Handles an InvalidCrumb reply on the data thread. It stores the server's new crumb in the native
 * session, then resends the request so its URL carries that crumb.
 */
package com.yahoo.iris.lib;

import com.yahoo.iris.lib.internal.Dispatch;

final class SetCrumbTask implements Runnable {
    private final RpcRequest request;
    private final String crumb;

    @Override
    public void run() {
        final Session session = request.session;
        Dispatch.data.assertOnThread();
        session.nativeSetCrumb(session.nativeRef, crumb);
        request.send();
    }

    SetCrumbTask(RpcRequest request, String crumb) {
        this.request = request;
        this.crumb = crumb;
    }
}
