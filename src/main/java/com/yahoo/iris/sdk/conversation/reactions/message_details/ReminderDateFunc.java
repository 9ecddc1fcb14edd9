/*
 * Supplies the formatted reminder date for ReminderViewModel's dateTimeText field, or null when
 * there is no reminder.
 */
package com.yahoo.iris.sdk.conversation.reactions.message_details;

import android.text.format.DateUtils;

import com.yahoo.iris.lib.ItemReminder;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.IrisActivity;

/**
 * Formats the reminder's date with FORMAT_SHOW_DATE, FORMAT_SHOW_YEAR and FORMAT_ABBREV_MONTH.
 */
final class ReminderDateFunc implements Func0 {
    private final ReminderViewModel viewModel;
    private final ItemReminder reminder;
    private final IrisActivity activity;

    ReminderDateFunc(ReminderViewModel reminderViewModel, ItemReminder itemReminder, IrisActivity irisActivity) {
        this.viewModel = reminderViewModel;
        this.reminder = itemReminder;
        this.activity = irisActivity;
    }

    @Override
    public final Object call() {
        // formatDateTime takes the remind time as epoch milliseconds and formats it for the
        // activity's locale; a null reminder short-circuits before getRemindTime is called.
        return reminder != null ? DateUtils.formatDateTime(activity, reminder.getRemindTime(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH) : null;
    }
}
