/*
 * Stores the given media model in the view model's reply data variable each time it is called,
 * replacing any earlier value, which HasContentFunc then reads to decide visibility.
 */
package com.yahoo.iris.sdk.conversation.addMessage;

import com.yahoo.iris.lib.function.Action0;
import com.yahoo.iris.sdk.utils.ConversationItemHelper;

final class ApplyStateAction implements Action0 {

    private final AddMessageFragment.AddMessageViewModel viewModel;
    private final ConversationItemHelper.MediaModel model;

    ApplyStateAction(AddMessageFragment.AddMessageViewModel viewModel, ConversationItemHelper.MediaModel model) {
        this.viewModel = viewModel;
        this.model = model;
    }

    @Override
    public final void call() {
        viewModel.replyDataVariable.setValue(model);
    }
}
