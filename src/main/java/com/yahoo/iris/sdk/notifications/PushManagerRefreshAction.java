/*
 * Ignores its argument and resets the push messaging manager; SessionOpenListener installs it as a
 * finish handler.
 */
package com.yahoo.iris.sdk.notifications;

import com.yahoo.iris.lib.function.Action1;

final class PushManagerRefreshAction implements Action1 {

    private final PushMessagingManager manager;

    PushManagerRefreshAction(PushMessagingManager manager) {
        this.manager = manager;
    }

    @Override
    public final void call(Object ignored) {
        manager.reset();
    }
}
