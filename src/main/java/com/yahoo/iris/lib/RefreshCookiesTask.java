/*
 * Handles an InvalidCredentials reply on the data thread by asking the native session to refresh
 * cookies, then resending the request, which counts against its retry limit.
 */
package com.yahoo.iris.lib;

import com.yahoo.iris.lib.function.Action0;
import com.yahoo.iris.lib.internal.Dispatch;

final class RefreshCookiesTask implements Runnable {
    private final RpcRequest request;

    @Override
    public void run() {
        final Session session = request.session;
        final Action0 action = () -> request.send();
        Dispatch.data.assertOnThread();
        session.nativeRefreshCookies(session.nativeRef, action);
    }

    RefreshCookiesTask(RpcRequest request) {
        this.request = request;
    }
}
