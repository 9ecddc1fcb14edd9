package com.yahoo.iris.sdk.home;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.home.events.ConversationNavigationEvent;

/**
 * Posts a navigation event for the given conversation.
 */
final class ConversationNavigateAction implements Action1 {

    private final HomeActivity activity;

    /*package*/ ConversationNavigateAction(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(Object p1) {
        // The id is passed on unchanged, including null.
        String conversationId = (String) p1;
        // The event is posted through the app's event bus (the notifier listens there) rather than
        // navigating directly.
        activity.stickyEventBus.get().post(new ConversationNavigationEvent(conversationId));
    }
}
