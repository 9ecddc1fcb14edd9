/*
 * Gives the visibility of the multi-media decorator. ToastUtils.visibilityFromBoolean receives
 * true only when the item's total media count exceeds one, so a single item hides the decorator
 * and two or more show it.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.ToastUtils;

/**
 * Make visibility of multi media item decorator
 */
final class MultiMediaFlagCallable implements Func0 {
    private final MediaItemViewModel conversation;
    private final Item item;

    @Override
    public final Object call() {
        conversation.toastUtilsProvider.get();
        return ToastUtils.visibilityFromBoolean(item.getTotalMediaCount() > 1);
    }

    MultiMediaFlagCallable(MediaItemViewModel conversation, Item item) {
        this.conversation = conversation;
        this.item = item;
    }
}
