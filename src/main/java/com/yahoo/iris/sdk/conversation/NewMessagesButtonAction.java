package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.utils.ToastUtils;

/**
 * Shows the empty-list view while the conversation has no messages and hides it once it has.
 */
final class NewMessagesButtonAction implements Action1<Boolean> {
    private final ConversationFragment conversation;

    NewMessagesButtonAction(ConversationFragment conversation) {
        this.conversation = conversation;
    }

    @Override
    public final void call(Boolean hasItems) {
        // The action can fire after the view is gone. Then nothing is done.
        if (conversation.binding == null) {
            return;
        }
        // Null is treated as "no items", so the empty view shows.
        ToastUtils.setVisibleOrGone(conversation.binding.listEmpty.getRoot(), !Boolean.TRUE.equals(hasItems));
    }
}
