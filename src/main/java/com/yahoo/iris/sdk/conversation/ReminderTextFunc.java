/*
 * Builds the reminder summary text for an item. It returns null when the item has no reminders.
 * Otherwise it returns a string chosen by the reminder count, filled with a formatted reminder
 * time and the number of other setters.
 */
package com.yahoo.iris.sdk.conversation;

import android.text.SpannableString;
import android.text.format.DateUtils;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.ItemReminder;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.IrisActivity;

final class ReminderTextFunc implements Func0 {
    private final ReminderViewModel viewModel;
    private final IrisActivity activity;
    private final Item item;

    @Override
    public final Object call() {
        int reminderCount = item.getReminderCount();
        if (reminderCount <= 0) {
            return null;
        } else {
            // The current user's own reminder is preferred; otherwise the first reminder in the
            // item's list supplies the time.
            ItemReminder reminderRef = item.getMyReminder();
            if (reminderRef == null) {
                reminderRef = (ItemReminder) item.getReminders().first();
            }
            // Returns null when neither reminder exists, even though the count was positive.
            if (reminderRef == null) {
                return null;
            } else {
                int[] reminderTexts = ReminderViewModel.reminderTextIds;
                // The count picks the string: 1 uses index 0, 2 uses index 1, and 3 or more use
                // the last entry. For example, 5 reminders use the many-setters text.
                int reminderTextId = reminderCount <= reminderTexts.length ? reminderTexts[reminderCount - 1] : reminderTexts[reminderTexts.length - 1];
                // The time shows abbreviated month, date, year and time, formatted for the
                // activity's locale.
                String reminderTime = DateUtils.formatDateTime(activity, reminderRef.getRemindTime(), DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_TIME);
                // The second format argument is the count minus one; for example, 3 reminders pass
                // 2.
                SpannableString reminderText = new SpannableString(activity.getString(reminderTextId, reminderTime, Integer.valueOf(reminderCount - 1)));
                return reminderText;
            }
        }
    }

    ReminderTextFunc(ReminderViewModel viewModel, IrisActivity activity, Item item) {
        this.viewModel = viewModel;
        this.activity = activity;
        this.item = item;
    }
}
