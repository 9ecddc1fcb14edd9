/*
 * Deletes the conversation item whose key the media model holds; the model's key is read when the
 * action runs and its data goes to the native delete.
 */
package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.lib.Actions;
import com.yahoo.iris.lib.function.Action1;

final class DeleteItemAction implements Action1 {
    private final ConversationItemHelper.MediaModel media;

    @Override
    public final void call(Object obj) {
        ((Actions) obj).nativeDeleteItem(this.media.key.getData());
    }

    DeleteItemAction(ConversationItemHelper.MediaModel mediaModel) {
        this.media = mediaModel;
    }
}
