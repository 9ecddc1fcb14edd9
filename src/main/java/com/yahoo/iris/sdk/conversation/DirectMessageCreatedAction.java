/*
 * Callback that runs with the outcome of creating a direct-message conversation. A null result
 * shows the creation error, and a result whose other user is blocked shows the blocked-friend
 * error. Otherwise the controller's onLoaded listener, if one is set, receives the conversation
 * info.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.mobile.client.android.mischief.R;

/**
 * Handles the result of creating a direct message conversation.
 */
public final class DirectMessageCreatedAction implements Action1 {
    private final ConversationController controller;
    /**
     * Set in the constructor to the creation-error string and used only for the null-result case.
     */
    private final int errorTextId;

    @Override
    public final void call(Object result) {
        // The cast accepts only a ConversationInfo or null; any other type throws
        // ClassCastException.
        ConversationController.ConversationInfo info = (ConversationController.ConversationInfo) result;
        if (info == null) {
            controller.showError(errorTextId);
        } else if (!info.otherUserBlocked) {
            // With no onLoaded listener, a successful result is dropped and no message is shown.
            if (controller.onLoaded != null) {
                controller.onLoaded.call(info);
            }
        } else {
            controller.showError(R.string.mischief_blocked_friend);
        }
    }

    public DirectMessageCreatedAction(ConversationController controller) {
        this.controller = controller;
        this.errorTextId = R.string.mischief_new_direct_message_creation_error;
    }
}
