/*
 * Posts a media-tapped event on the view model's event bus for the key that the click listener
 * unwraps from its optional.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;

final class MediaTappedAction implements ActionCallback {

    private final ConversationItemMediaViewModel viewModel;

    MediaTappedAction(ConversationItemMediaViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void call(Object media) {
        // The argument is the optional's contents and must be a Key, or the cast throws.
        viewModel.eventBus.post(new ConversationItemMediaTappedEvent((Key) media, 3));
    }
}
