/*
 * Callback that receives a present media key and posts a media-tapped event with that key on the
 * view model's event bus.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;

final class MediaTapEventAction implements ActionCallback {

    private final ConversationMediaViewModel viewModel;
    MediaTapEventAction(ConversationMediaViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void call(final Object value) {
        final Key key = (Key) value;

        // Kind 3 sets these taps apart from the 0, 1 and 2 that ConversationItemViewModel posts.
        viewModel.eventBus.post(new ConversationItemMediaTappedEvent(key, 3));
    }
}
