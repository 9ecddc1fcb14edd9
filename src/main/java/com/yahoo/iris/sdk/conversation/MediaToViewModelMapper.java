/*
 * Maps each media element passed to call into a MediaDrawerItemViewHolder.MediaItemBindings built
 * with the owning MediaItemViewModel's sdkComponent. The argument is cast to ItemMedia, so any
 * other type throws ClassCastException.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.lib.function.Func1;

/**
 * Media to view model mapper
 */
final class MediaToViewModelMapper implements Func1 {
    private final MediaItemViewModel conversation;

    @Override
    public final Object call(Object item) {
        ItemMedia itemMedia = (ItemMedia) item;
        return new MediaDrawerItemViewHolder.MediaItemBindings(itemMedia, conversation.sdkComponent);
    }

    MediaToViewModelMapper(MediaItemViewModel conversation) {
        this.conversation = conversation;
    }
}
