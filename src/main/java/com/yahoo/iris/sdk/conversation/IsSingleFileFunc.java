/*
 * Yields the visibility for the single-file layout. It is visible only when the item has exactly
 * one media and its media kind is "file", converted through the toast helper's
 * visibilityFromBoolean.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func0;

final class IsSingleFileFunc implements Func0 {

    private final ConversationMediaViewModel viewModel;
    private final Item item;
    IsSingleFileFunc(ConversationMediaViewModel viewModel, Item item) {
        this.viewModel = viewModel;
        this.item = item;
    }

    @Override
    public final Object call() {
        final String mediaKind =
            item.getMediaKind();
        // Calling equals on the literal means a null media kind does not throw; it just counts as
        // not a file.
        final boolean hasFile = "file".equals(mediaKind);
        return viewModel.toastUtils.get().visibilityFromBoolean((item.getTotalMediaCount() == 1) && hasFile);
    }
}
