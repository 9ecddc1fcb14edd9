/*
 * Carries the MediaItemModel that SaveMediaAction asks subscribers to save.
 */
package com.yahoo.iris.sdk.conversation.reactions.picker;

import com.yahoo.iris.sdk.utils.ConversationItemHelper;

public class SaveMediaEvent {
    public final ConversationItemHelper.MediaItemModel media;

    public SaveMediaEvent(ConversationItemHelper.MediaItemModel mediaItemModel) {
        media = mediaItemModel;
    }
}
