/*
 * Smoothly scrolls the conversation list to its last item, and does nothing once the model is null
 * or closed.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.function.Action0;

final class ScrollPositionAction implements Action0 {
    private final ConversationFragment conversation;

    ScrollPositionAction(ConversationFragment conversation) {
        this.conversation = conversation;
    }

    @Override
    public final void call() {
        if (this.conversation.model == null || this.conversation.model.isClosed()) {
            return;
        }
        // Clamps the index for an empty adapter: a count of 0 gives -1, which becomes 0.
        this.conversation.binding.recyclerviewConversation.smoothScrollToPosition(Math.max(0, this.conversation.conversationData.getItemCount() - 1));
    }
}
