package com.yahoo.iris.sdk.conversation;

import android.view.View;

/**
 * The jump button hides itself and takes the list back down to the newest message.
 */
final class JumpButtonClickListener implements View.OnClickListener {
    private final ConversationFragment conversation;

    JumpButtonClickListener(ConversationFragment conversation) {
        this.conversation = conversation;
    }

    @Override
    public final void onClick(View v) {
        // Hide first, then follow the last read item, which moves the list down.
        conversation.hideJumpButton();
        conversation.observeLastRead();
    }
}
