/*
 * Builds a new ChannelClickedEvent for the group's key on every call. DirectMessageRowViewModel
 * binds it as the click payload for rows made from an existing group.
 */
package com.yahoo.iris.sdk.share;

import com.yahoo.iris.lib.Group;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.share.events.ChannelClickedEvent;

/*package*/
final class ChannelClickedEventFunc implements Func0<Object> {
    private final Group group;

    ChannelClickedEventFunc(Group group) {
        this.group = group;
    }

    @Override
    public Object call() {
        return new ChannelClickedEvent(this.group.getKey());
    }
}
