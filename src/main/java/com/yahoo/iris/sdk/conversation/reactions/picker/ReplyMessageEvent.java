/*
 * Carries the MediaModel of the message being replied to; ReplyClickListener fills it from the
 * model's item key.
 */
package com.yahoo.iris.sdk.conversation.reactions.picker;

import com.yahoo.iris.sdk.utils.ConversationItemHelper;

public class ReplyMessageEvent {
    public final ConversationItemHelper.MediaModel message;

    public ReplyMessageEvent(ConversationItemHelper.MediaModel mediaModel) {
        message = mediaModel;
    }
}
