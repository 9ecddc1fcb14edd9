/*
 * Returns the reminder drawable for items whose reference type is exactly "reminder". It returns
 * null for any other item, including one with no reference.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.ItemReference;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.mobile.client.android.mischief.R;

final class ReminderIconFunc implements Func0 {
    private final ItemViewModel viewModel;
    private final com.yahoo.iris.sdk.IrisActivity activity;
    private final Item item;

    @Override
    public final Object call() {
        ItemReference reminderRef = item.getItemReference();
        // The test is the same one ItemTypeFunc uses for type 2, so the icon is returned exactly
        // for items classed as reminders.
        if (reminderRef != null && "reminder".equals(reminderRef.type)) {
            viewModel.bindingsProvider.get();
            // The drawable is looked up from the activity through the static
            // ToastUtils.getDrawable on each call.
            return ToastUtils.getDrawable(activity, R.drawable.mischief_ic_reminder_36);
        } else {
            return null;
        }
    }

    ReminderIconFunc(ItemViewModel viewModel, com.yahoo.iris.sdk.IrisActivity activity, Item item) {
        this.viewModel = viewModel;
        this.activity = activity;
        this.item = item;
    }
}
