/*
 * Records the stored last-read value for the update feed by passing it unchanged to the native
 * Actions call.
 */
package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.lib.Actions;
import com.yahoo.iris.lib.function.Action1;

public final class SetUpdateFeedLastReadAction implements Action1 {
    private final long lastRead;

    @Override
    public final void call(Object obj) {
        ((Actions) obj).nativeSetUpdateFeedLastRead(this.lastRead);
    }

    public SetUpdateFeedLastReadAction(long lastRead) {
        this.lastRead = lastRead;
    }
}
