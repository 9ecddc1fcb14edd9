/*
 * When called, posts a new UserBlockedEvent on the fragment's event bus, getting the bus from its
 * provider on each call.
 */
package com.yahoo.iris.sdk.home.teamlist;

import com.yahoo.iris.lib.function.Action0;
import com.yahoo.iris.sdk.home.events.UserBlockedEvent;

final class BlockUserAction implements Action0 {
    private final ConversationDetailsFragment f;

    @Override
    public final void call() {
         this.f.eventBusProvider.get().post(new UserBlockedEvent());
    }

    BlockUserAction(ConversationDetailsFragment fragment) {
        this.f = fragment;
    }
}
