/*
 * On tap, it asks the conversation adapter to scroll to the replied-to key and passes a
 * ReplyButtonAction as the callback. That action does the final positioning and rewires the same
 * button.
 */
package com.yahoo.iris.sdk.conversation;

import android.view.View;
import android.widget.Button;

import com.yahoo.iris.sdk.conversation.reply.ReplyMessageItemClickedEvent;

final class ReplyClickListener implements View.OnClickListener {
    private final ConversationFragment.ConversationEventHandler parent;
    private final ReplyMessageItemClickedEvent event;
    private final Button button;

    ReplyClickListener(ConversationFragment.ConversationEventHandler parent, ReplyMessageItemClickedEvent event, Button button) {
        this.parent = parent;
        this.event = event;
        this.button = button;
    }

    @Override
    public final void onClick(View v) {
        this.parent.fragment.conversationData.scrollToKey(this.event.replyKey, new ReplyButtonAction(this.parent, this.event, this.button));
    }
}
