/*
 * Reactive function that derives a visibility value from whether an item has at least one
 * reminder.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.ToastUtils;

final class HasReminderFunc implements Func0 {
    private final ReminderViewModel viewModel;
    private final Item item;

    @Override
    public final Object call() {
        viewModel.bindings.get();
        // A count of zero, or a negative count, maps to the false visibility.
        return ToastUtils.visibilityFromBoolean(item.getReminderCount() > 0);
    }

    HasReminderFunc(ReminderViewModel viewModel, Item item) {
        this.viewModel = viewModel;
        this.item = item;
    }
}
