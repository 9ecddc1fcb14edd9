/*
 * Click listener that hides the conversation fragment's secondary button whenever the view it is
 * attached to is tapped.
 */
package com.yahoo.iris.sdk.conversation;

import android.view.View;

final class ConversationClickListener implements View.OnClickListener {
    private final ConversationFragment conversation;

    ConversationClickListener(ConversationFragment conversation) {
        this.conversation = conversation;
    }

    @Override
    public final void onClick(View v) {
        this.conversation.hideSecondaryButton();
    }
}
