/*
 * Gives the visibility for hasMessage. ToastUtils.visibilityFromBoolean is passed true only when
 * the item's message is neither null nor empty, so an absent message and an empty string both
 * count as no content.
 */
package com.yahoo.iris.sdk.conversation;

import android.text.TextUtils;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.ToastUtils;

final class HasMessageCondition implements Func0 {
    private final MessageViewModel messageViewModel;
    private final Item item;

    @Override
    public final Object call() {
        messageViewModel.toastUtilsProvider.get();
        return ToastUtils.visibilityFromBoolean(!TextUtils.isEmpty(item.getMessage()));
    }

    HasMessageCondition(MessageViewModel messageViewModel, Item item) {
        this.messageViewModel = messageViewModel;
        this.item = item;
    }
}
