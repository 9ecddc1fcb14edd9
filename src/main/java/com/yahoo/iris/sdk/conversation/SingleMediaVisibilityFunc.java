/*
 * Yields the single-media visibility for ConversationItemViewModel. It is visible when the item
 * has exactly one media whose kind is "photo" or "video", or whenever the flag passed in is true.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func0;

final class SingleMediaVisibilityFunc implements Func0 {

    private final ConversationItemViewModel viewModel;
    private final Item item;
    /**
     * ConversationItemViewModel passes its single-file result here, so a single-file item is
     * visible whatever its media count.
     */
    private final boolean isSharedOrPending;
    SingleMediaVisibilityFunc(ConversationItemViewModel viewModel, Item item,
                                 boolean isSharedOrPending) {
        this.viewModel = viewModel;
        this.item = item;
        this.isSharedOrPending = isSharedOrPending;
    }

    @Override
    public final Object call() {
        final String mediaKind =
            item.getMediaKind();
        // Example: an item with two photos and a false flag is not visible, because the count
        // check fails even though the kind matches.
        final boolean hasPhotoOrVideo = "photo".equals(mediaKind) || "video".equals(mediaKind);
        return viewModel.toastUtils.get().visibilityFromBoolean(
            ((item.getTotalMediaCount() == 1) && hasPhotoOrVideo) || (isSharedOrPending));
    }
}
