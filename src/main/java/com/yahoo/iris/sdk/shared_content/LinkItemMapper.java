/*
 * Mapping function from a shared item to a link preview view model, each tied to the activity
 * given at construction.
 */
package com.yahoo.iris.sdk.shared_content;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func1;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.conversation.LinkPreviewViewModel;

/**
 * Maps each shared link item to a link preview model bound to the same activity.
 */
final class LinkItemMapper implements Func1<Item, LinkPreviewViewModel> {
    private final IrisActivity activity;

    LinkItemMapper(IrisActivity activity) {
        this.activity = activity;
    }

    @Override
    public final LinkPreviewViewModel call(Item item) {
        // A new view model is made on each call; none is cached here.
        return new LinkPreviewViewModel(item, activity);
    }
}
