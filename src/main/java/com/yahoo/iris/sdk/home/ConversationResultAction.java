/*
 * Opens the conversation named by an incoming ConversationInfo on the home activity, passing its
 * key, no second key and true.
 */
package com.yahoo.iris.sdk.home;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.conversation.ConversationController;

/**
 * Shows the resulting conversation unless the activity is finishing.
 */
final class ConversationResultAction implements Action1 {

    private final HomeActivity activity;

    /*package*/ ConversationResultAction(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call(Object p1) {
        ConversationController.ConversationInfo info = (ConversationController.ConversationInfo) p1;
        // Skipped while the activity is finishing, so no conversation is shown on a closing
        // screen.
        if (!activity.isFinishing()) {
            activity.showConversation(info.key, null, true);
        }
    }
}
