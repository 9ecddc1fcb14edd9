/*
 * Turns ReplyItemUtils.isReplyOrReminder into a visibility value through
 * ToastUtils.visibilityFromBoolean. A null item or an item with no reference yields false.
 */
package com.yahoo.iris.sdk.conversation.reply;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.ToastUtils;

final class IsReminderOrReplyFunc implements Func0 {
    private final ReplyViewModel viewModel;
    private final Item item;

    IsReminderOrReplyFunc(ReplyViewModel viewModel, Item item) {
        this.viewModel = viewModel;
        this.item = item;
    }

    @Override
    public final Object call() {
        viewModel.toastUtilsProvider.get();
        return ToastUtils.visibilityFromBoolean(ReplyItemUtils.isReplyOrReminder(item));
    }
}
