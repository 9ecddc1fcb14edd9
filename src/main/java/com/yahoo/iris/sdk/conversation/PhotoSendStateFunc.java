package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.lib.function.Func0;

/**
 * Maps the media's send state to a {@link PhotoSentStateView} state id.
 */
final class PhotoSendStateFunc implements Func0<Integer> {
    /**
     * The same mapping as SendStateViewFunc, recomputed on each call.
     */
    private final ItemMedia media;

    @Override
    public final Integer call() {
        return PhotoSentStateView.getStateIdFromName(media.getSendState());
    }

    PhotoSendStateFunc(ItemMedia media) {
        this.media = media;
    }
}
