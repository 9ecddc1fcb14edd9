/*
 * Dispatched task that reapplies a config to the notification connection. A requested but idle
 * connection is started, and a live one is torn down and reopened. An unrequested, idle one is
 * marked requested and started.
 */
package com.yahoo.platform.mobile.push.session;

import com.yahoo.platform.mobile.crt.RTComponent;
import com.yahoo.platform.mobile.crt.dispatch.Task;
import com.yahoo.platform.mobile.push.PushConfig;

public final class ConnectivityRetryTask extends Task
{
    final NotificationHandler handler;
    final PushConfig config;

    public ConnectivityRetryTask(NotificationHandler handler, RTComponent owner, PushConfig config)
    {
        super(owner);

        this.handler = handler;
        this.config = config;
    }

    @Override
    public final void execute() {
        if (handler.connectRequested == 1) {
            handler.config = config;
            if (handler.connectState == 0) {
                NotificationHandler.startupSocket(handler);
            }
            else if (handler.connectState == 1)
            {
                // teardownSocket only acts while connectRequested is 0, so the flag is cleared for
                // it and set back to 1 before startupSocket, which needs 1.
                handler.connectRequested = 0;
                NotificationHandler.teardownSocket(handler);
                handler.connectRequested = 1;
                NotificationHandler.startupSocket(handler);
            }
            
        }
        else if (handler.connectRequested == 0 && handler.connectState == 0) {
            handler.config = config;
            handler.connectRequested = 1;
            NotificationHandler.startupSocket(handler);
        }
    }
}
