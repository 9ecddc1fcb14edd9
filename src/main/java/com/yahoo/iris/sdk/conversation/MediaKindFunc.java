/*
 * Computes a media attachment's visibility from whether its media kind is exactly "file",
 * converting that boolean through the owning state's injected toast utilities.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.lib.function.Func0;

final class MediaKindFunc implements Func0 {
    private final ConversationMediaState state;

    private final ItemMedia media;

    @Override
    public final Object call() {
        final String mediaKind = media.getMedia().getKind();
        return state.toastUtilsProvider.get().visibilityFromBoolean("file".equals(mediaKind));
    }

    MediaKindFunc(ConversationMediaState state, ItemMedia media) {
        this.state = state;
        this.media = media;
    }
}
