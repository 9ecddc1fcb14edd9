/*
 * Computes the calendar a reminder dialog starts from: the item's own reminder time when the
 * enabled variable is true, otherwise one hour after now.
 */
package com.yahoo.iris.sdk.conversation.reminders;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;

import java.util.Calendar;

final class ReminderCalendarFunc implements Func0 {

    private final ReminderDialogFragment.ReminderViewModel state;
    private final Item item;
    private final Variable enabled;

    @Override
    public final Object call() {

        if ((boolean)enabled.get()) {
            // The view model's own currentTime object is overwritten and returned, so callers all
            // share and see this latest value.
            state.currentTime.setTimeInMillis(item.getMyReminder().getRemindTime());
        } else {
            state.currentTime.setTimeInMillis(System.currentTimeMillis());
            // For example, at 14:20 the default becomes 15:20 the same day, and at 23:30 it rolls
            // to 00:30 the next day.
            state.currentTime.add(Calendar.HOUR, 1);
        }
        return state.currentTime;
    }

    ReminderCalendarFunc(ReminderDialogFragment.ReminderViewModel state, Item item, Variable enabled) {
        this.state = state;
        this.item = item;
        this.enabled = enabled;
    }
}
