/*
 * Dispatched task that opens the notification connection with the supplied config, but only when
 * no connection is requested yet; otherwise the handler and its current config stay unchanged.
 */
package com.yahoo.platform.mobile.push.session;

import com.yahoo.platform.mobile.crt.RTComponent;
import com.yahoo.platform.mobile.crt.dispatch.Task;
import com.yahoo.platform.mobile.push.PushConfig;

public final class ConfigRefreshTask extends Task
{
    final NotificationHandler handler;
    final PushConfig config;

    public ConfigRefreshTask(NotificationHandler handler, RTComponent owner, PushConfig config)
    {
        super(owner);

        this.handler = handler;
        this.config = config;
    }

    @Override
    public final void execute()
    {
        if (handler.connectRequested == 0)
        {
            // The flag is set before startupSocket runs, because startupSocket only connects while
            // it is 1.
            handler.connectRequested = 1;
            handler.config = config;
            NotificationHandler.startupSocket(handler);
        }
    }
}
