/*
 * Each click on the attached view posts a ShowChannelDrawerEvent to the fragment's
 * eventBus2Provider bus.
 */
package com.yahoo.iris.sdk.conversation;

import android.view.View;

import com.yahoo.iris.sdk.home.events.ShowChannelDrawerEvent;

/**
 * The empty conversation's action button opens the channel drawer.
 */
final class ChannelDrawerClickListener implements View.OnClickListener {
    private final ConversationFragment conversation;

    ChannelDrawerClickListener(ConversationFragment conversation) {
        this.conversation = conversation;
    }

    @Override
    public final void onClick(View v) {
        // The provider is read on every click, not at construction, so each post goes to whatever
        // bus it returns then.
        conversation.eventBus2Provider.get().post(new ShowChannelDrawerEvent());
    }
}
