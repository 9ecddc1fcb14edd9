/*
 * Scrolls the message with the given key to the fragment's top offset, then publishes the key on
 * highlightSubject. ConversationStateFactory passes that subject to each new model.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.function.Action0;

final class ScrollToHighlightAction implements Action0 {
    private final ConversationFragment.ConversationEventHandler eventHandler;
    private final Key key;

    ScrollToHighlightAction(ConversationFragment.ConversationEventHandler eventHandler, Key key) {
        this.eventHandler = eventHandler;
        this.key = key;
    }

    @Override
    public final void call() {
        eventHandler.fragment.layoutManager.scrollToPositionWithOffset(eventHandler.fragment.conversationData.indexOf(key), eventHandler.fragment.scrollPosition);
        eventHandler.fragment.highlightSubject.onNext(key);
    }
}
