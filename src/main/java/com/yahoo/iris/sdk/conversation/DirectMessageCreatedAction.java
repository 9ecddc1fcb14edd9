package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.mobile.client.android.mischief.R;

/**
 * Handles the result of creating a direct message conversation.
 */
public final class DirectMessageCreatedAction implements Action1 {
    private final ConversationController creator;
    private final int callback;

    @Override
    public final void call(Object result) {
        ConversationController controller = creator;
        int blockedMessage = callback;
        ConversationController.ConversationInfo info = (ConversationController.ConversationInfo) result;
        if (info == null) {
            controller.showError(blockedMessage);
        } else if (!info.otherUserBlocked) {
            // The load listener is optional, so a success with no listener set does nothing.
            if (controller.onLoaded != null) {
                controller.onLoaded.call(info);
            }
        } else {
            controller.showError(R.string.mischief_blocked_friend);
        }
    }

    public DirectMessageCreatedAction(ConversationController module) {
        this.creator = module;
        // Fixed error text shown when the result is null.
        this.callback = R.string.mischief_new_direct_message_creation_error;
    }
}
