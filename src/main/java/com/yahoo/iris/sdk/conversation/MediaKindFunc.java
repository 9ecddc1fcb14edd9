package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.lib.function.Func0;

final class MediaKindFunc implements Func0 {
    private final ConversationMediaState owner;

    private final ItemMedia media;

    @Override
    public final Object call() {
        final ConversationMediaState state = owner;
        final String mediaKind = media.getMedia().getKind();
        // The boolean passed is true only for the "file" kind; every other kind passes false.
        return state.drawableUtilsProvider.get().visibilityFromBoolean("file".equals(mediaKind));
    }

    MediaKindFunc(ConversationMediaState owner, ItemMedia media) {
        this.owner = owner;
        this.media = media;
    }
}
