/*
 * Deletes the media item whose key the media item model holds; the key is read when the action
 * runs and its data goes to the native call.
 */
package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.lib.Actions;
import com.yahoo.iris.lib.function.Action1;

final class DeleteItemMediaAction implements Action1 {
    private final ConversationItemHelper.MediaItemModel media;

    @Override
    public final void call(Object obj) {
        ((Actions) obj).nativeDeleteItemMedia(this.media.key.getData());
    }

    DeleteItemMediaAction(ConversationItemHelper.MediaItemModel mediaItemModel) {
        this.media = mediaItemModel;
    }
}
