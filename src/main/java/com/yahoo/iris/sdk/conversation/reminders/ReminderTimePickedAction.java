/*
 * Applies a picked hour and minute from a ReminderTimePickedEvent to the view model's
 * reminderTime, clearing seconds. It calls applyCalendar only when the result is not earlier than
 * pickerTime.
 */
package com.yahoo.iris.sdk.conversation.reminders;

import com.yahoo.iris.lib.function.Action0;
import com.yahoo.iris.sdk.conversation.reminders.events.ReminderTimePickedEvent;

import java.util.Calendar;

final class ReminderTimePickedAction implements Action0 {

    private final ReminderDialogFragment.ReminderEventSubscriber owner;
    private final ReminderTimePickedEvent event;

    @Override
    public final void call() {
        ReminderDialogFragment.ReminderViewModel viewModel = owner.fragment.viewModel;
        // The date fields are left as they are, so the check below compares times on the already
        // chosen day.
        viewModel.reminderTime.set(Calendar.HOUR_OF_DAY, event.hour);
        viewModel.reminderTime.set(Calendar.MINUTE, event.minute);
        viewModel.reminderTime.set(Calendar.SECOND, 0);
        // Only a picked time that is not before the earliest time is applied.
        if (!viewModel.reminderTime.before(viewModel.pickerTime)) {
            // For example, with pickerTime at 10:30:00 on that day, picking 10:15 is skipped while
            // 10:30 is applied. A skipped time still stays written into reminderTime.
            viewModel.applyCalendar();
        }
    }

    ReminderTimePickedAction(
            ReminderDialogFragment.ReminderEventSubscriber owner, ReminderTimePickedEvent event) {
        this.owner = owner;
        this.event = event;
    }
}
