/*
 * Turns whether the item's reference type equals reply into a visibility value. TextUtils.equals
 * accepts a null type, so a null item or an item with no reference yields false.
 */
package com.yahoo.iris.sdk.conversation.reply;

import android.text.TextUtils;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.ToastUtils;

final class IsReplyFunc implements Func0 {
    private final ReplyViewModel viewModel;
    private final Item item;

    IsReplyFunc(ReplyViewModel viewModel, Item item) {
        this.viewModel = viewModel;
        this.item = item;
    }

    @Override
    public final Object call() {
        viewModel.toastUtilsProvider.get();
        return ToastUtils.visibilityFromBoolean(TextUtils.equals(ReplyItemUtils.getItemType(item), "reply"));
    }
}
