/*
 * Applies a picked date from a ReminderDatePickedEvent to the dialog's view model. The event's
 * year, month and day are written into reminderTime, a time of day is then chosen from either
 * pickerTime or currentTime, and applyCalendar is called last so the view model sees the finished
 * date and time.
 */
package com.yahoo.iris.sdk.conversation.reminders;

import com.yahoo.iris.lib.function.Action0;
import com.yahoo.iris.sdk.conversation.reminders.events.ReminderDatePickedEvent;

import java.util.Calendar;

final class ReminderDatePickedAction implements Action0 {

    private final ReminderDialogFragment.ReminderEventSubscriber owner;
    private final ReminderDatePickedEvent event;

    @Override
    public final void call() {
        ReminderDialogFragment.ReminderViewModel viewModel = owner.fragment.viewModel;
        // Only the date fields change here, so the comparison below uses the new date with the
        // previous time of day.
        viewModel.reminderTime.set(event.year, event.month, event.dayOfMonth);
        // A date before the current reminder time takes the earliest time of day plus one hour;
        // otherwise the current reminder's time of day is kept.
        if (viewModel.reminderTime.compareTo(viewModel.currentTime) < 0) {
            viewModel.reminderTime.set(Calendar.HOUR_OF_DAY, viewModel.pickerTime.get(Calendar.HOUR_OF_DAY));
            // For example, with pickerTime at 09:30:15 the reminder becomes 10:30:15 on the picked
            // day.
            viewModel.reminderTime.add(Calendar.HOUR_OF_DAY, 1);
            viewModel.reminderTime.set(Calendar.MINUTE, viewModel.pickerTime.get(Calendar.MINUTE));
            viewModel.reminderTime.set(Calendar.SECOND, viewModel.pickerTime.get(Calendar.SECOND));
        } else {
            viewModel.reminderTime.set(Calendar.HOUR_OF_DAY, viewModel.currentTime.get(Calendar.HOUR_OF_DAY));
            viewModel.reminderTime.set(Calendar.MINUTE, viewModel.currentTime.get(Calendar.MINUTE));
            viewModel.reminderTime.set(Calendar.SECOND, viewModel.currentTime.get(Calendar.SECOND));
        }
        // Runs after either branch, so it always sees a complete date and time.
        viewModel.applyCalendar();
    }

    ReminderDatePickedAction(
            ReminderDialogFragment.ReminderEventSubscriber owner, ReminderDatePickedEvent event) {
        this.owner = owner;
        this.event = event;
    }
}
