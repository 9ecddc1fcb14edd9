/*
 * Carries the MediaModel of the message to remind about; ReminderClickListener fills it from the
 * item key.
 */
package com.yahoo.iris.sdk.conversation.reactions.picker;

import com.yahoo.iris.sdk.utils.ConversationItemHelper;

public class SetReminderEvent {
    public final ConversationItemHelper.MediaModel message;

    public SetReminderEvent(ConversationItemHelper.MediaModel mediaModel) {
        message = mediaModel;
    }
}
