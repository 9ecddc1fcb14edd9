/*
 * Defers formatting of a reminder's display time. At call time it passes the reminder's
 * getRemindTime value, with the activity as context, to DateUtils.formatDateTime.
 */
package com.yahoo.iris.sdk.conversation.reactions.message_details;

import android.text.format.DateUtils;

import com.yahoo.iris.lib.ItemReminder;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.IrisActivity;

/**
 * Formats the reminder's time with DateUtils.FORMAT_SHOW_TIME.
 */
final class ReminderTimeFunc implements Func0 {
    private final ReminderViewModel viewModel;
    private final ItemReminder reminder;
    /**
     * Passed as the Context argument of DateUtils.formatDateTime.
     */
    private final IrisActivity activity;

    ReminderTimeFunc(ReminderViewModel reminderViewModel, ItemReminder itemReminder, IrisActivity irisActivity) {
        this.viewModel = reminderViewModel;
        this.reminder = itemReminder;
        this.activity = irisActivity;
    }

    /**
     * With only FORMAT_SHOW_TIME set, the formatted text holds the time of day and no date.
     */
    @Override
    public final Object call() {
        // A null reminder gives null text.
        return reminder != null ? DateUtils.formatDateTime(activity, reminder.getRemindTime(), DateUtils.FORMAT_SHOW_TIME) : null;
    }
}
