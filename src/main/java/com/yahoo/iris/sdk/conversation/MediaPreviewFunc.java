/*
 * Wraps one alpha lookup as a Func0 so it can be evaluated repeatedly. Each call fetches the item
 * helper from ConversationMediaState's provider and passes it the stored activity and media. It
 * matches MediaPreviewDataFunc except for where the helper comes from.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.IrisActivity;

/**
 * Returns the alpha value for the media's send state.
 */
final class MediaPreviewFunc implements Func0<Float> {
    private final ConversationMediaState conversation;
    private final IrisActivity activity;
    private final ItemMedia media;

    @Override
    public final Float call() {
        return conversation.itemHelperProvider.get().sendStateAlpha(activity, media);
    }

    MediaPreviewFunc(ConversationMediaState conversation, IrisActivity activity, ItemMedia media) {
        this.conversation = conversation;
        this.activity = activity;
        this.media = media;
    }
}
