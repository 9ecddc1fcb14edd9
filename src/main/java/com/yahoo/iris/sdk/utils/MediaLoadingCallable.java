/*
 * Defers checking whether an item's media is a video until call runs, and returns the answer as a
 * Boolean.
 */
package com.yahoo.iris.sdk.utils;

import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.sdk.utils.functions.function.Function0;

final class MediaLoadingCallable implements Function0 {
    private final ActivityFeedItemBuilder target;
    private final ItemMedia itemMedia;

    @Override
    public final Object call() {
        // Triggers creation of the lazy MediaKindUtils; isVideo itself is called statically on the
        // class.
        target.mediaKindUtilsProvider.get();
        return Boolean.valueOf(MediaKindUtils.isVideo(itemMedia.getMedia()));
    }

    MediaLoadingCallable(ActivityFeedItemBuilder activityFeedItemBuilder, ItemMedia itemMedia) {
        this.target = activityFeedItemBuilder;
        this.itemMedia = itemMedia;
    }
}
