package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.ActionRunner;
import com.yahoo.iris.lib.function.Action1;

/**
 * Runs once the direct message request has finished, on success or error: hands over to the
 * controller's helper action, which releases the request.
 */
public final class DirectMessageFinishAction implements Action1<ActionRunner<ConversationController.ConversationInfo>> {
    private final ConversationController controller;

    public DirectMessageFinishAction(ConversationController controller) {
        this.controller = controller;
    }

    @Override
    public final void call(ActionRunner<ConversationController.ConversationInfo> runner) {
        // The helper action is optional, as the load and error listeners are.
        if (controller.conversationHelper != null) {
            // The runner argument is not read; only the controller's state decides what runs.
            controller.conversationHelper.call();
        }
    }
}
