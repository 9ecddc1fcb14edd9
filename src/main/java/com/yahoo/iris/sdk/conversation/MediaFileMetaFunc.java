package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.functions.CompatOptional;

final class MediaFileMetaFunc implements Func0 {
    private final ItemMedia media;

    @Override
    public final Object call() {
        // Wraps the media so a missing one becomes an empty CompatOptional instead of a null.
        return CompatOptional.of(media.getMedia());
    }

    MediaFileMetaFunc(ItemMedia media) {
        this.media = media;
    }
}
