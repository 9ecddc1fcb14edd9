/*
 * Shows the upload progress description only for items from other users whose media count differs
 * from their total media count. For example, 2 of 5 from another user gives true, while the
 * current user's own items always give false.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.ToastUtils;

/**
 * Condition for upload progress description
 */
final class PartialUploadCondition implements Func0 {
    private final MediaItemViewModel conversation;
    private final Item item;

    @Override
    public final Object call() {
        conversation.toastUtilsProvider.get();
        return ToastUtils.visibilityFromBoolean(!item.getUser().getIsMe() && item.getMediaCount() != item.getTotalMediaCount());
    }

    PartialUploadCondition(MediaItemViewModel conversation, Item item) {
        this.conversation = conversation;
        this.item = item;
    }
}
