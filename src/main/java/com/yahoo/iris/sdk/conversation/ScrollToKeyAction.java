package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.function.Action0;

final class ScrollToKeyAction implements Action0 {
    private final ConversationFragment.ConversationEventHandler parent;
    private final Key key;

    ScrollToKeyAction(ConversationFragment.ConversationEventHandler parent, Key key) {
        this.parent = parent;
        this.key = key;
    }

    /**
     * Scrolls the message to the pending offset below the top and marks it highlighted.
     */
    @Override
    public final void call() {
        ConversationFragment.ConversationEventHandler eventHandler = this.parent;
        eventHandler.fragment.layoutManager.scrollToPositionWithOffset(eventHandler.fragment.conversationData.indexOf(key), eventHandler.fragment.scrollPosition);
        eventHandler.fragment.highlightSubject.onNext(key);
        ConversationFragment.showBackToMessageButton(eventHandler.fragment);
    }
}
