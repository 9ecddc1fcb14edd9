/*
 * Converts the media's send state to a PhotoSentStateView state id, reading the state afresh on
 * each call.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.lib.function.Func0;

final class SendStateViewFunc implements Func0<Integer> {
    private final ItemMedia media;

    @Override
    public final Integer call() {
        return PhotoSentStateView.getStateIdFromName(media.getSendState());
    }

    SendStateViewFunc(ItemMedia media) {
        this.media = media;
    }
}
