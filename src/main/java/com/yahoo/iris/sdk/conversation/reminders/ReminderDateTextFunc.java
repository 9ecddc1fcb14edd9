/*
 * Formats the view model's timestamp on each call as a date with year and abbreviated month,
 * following the activity's locale settings.
 */
package com.yahoo.iris.sdk.conversation.reminders;

import android.text.format.DateUtils;

import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.IrisActivity;

final class ReminderDateTextFunc implements Func0 {

    private final ReminderDialogFragment.ReminderViewModel state;
    private final IrisActivity context;

    @Override
    public final Object call() {
        // No time flag is passed, so only the date part of the timestamp is shown.
        return DateUtils.formatDateTime(context, state.timestamp.get(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_MONTH);
    }

    ReminderDateTextFunc(ReminderDialogFragment.ReminderViewModel state, IrisActivity context) {
        this.state = state;
        this.context = context;
    }
}
