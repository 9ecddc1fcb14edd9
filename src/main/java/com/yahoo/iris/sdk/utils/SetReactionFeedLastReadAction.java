/*
 * Session action that records the given timestamp as the reaction feed's last-read point by
 * passing it straight to Actions.nativeSetReactionFeedLastRead.
 */
package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.lib.Actions;
import com.yahoo.iris.lib.function.Action1;

public final class SetReactionFeedLastReadAction implements Action1<Actions> {
    private final long timestamp;

    public SetReactionFeedLastReadAction(final long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public void call(final Actions actions) {
        actions.nativeSetReactionFeedLastRead(timestamp);
    }
}
