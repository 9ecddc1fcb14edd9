/*
 * Forwards a media action to the controller's conversation helper and ignores the callback
 * argument. When the controller has no helper, the call does nothing.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.function.Action1;

public final class MediaActionCallback implements Action1 {
    private final ConversationController conversationController;

    public MediaActionCallback(ConversationController conversationController) {
        this.conversationController = conversationController;
    }

    @Override // com.yahoo.iris.lib.function.Action1
    public final void call(Object obj) {
        if (conversationController.conversationHelper != null) {
            conversationController.conversationHelper.call();
        }
    }
}
