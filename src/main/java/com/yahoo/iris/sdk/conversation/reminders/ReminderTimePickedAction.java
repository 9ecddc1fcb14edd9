package com.yahoo.iris.sdk.conversation.reminders;

import com.yahoo.iris.lib.function.Action0;
import com.yahoo.iris.sdk.conversation.reminders.events.ReminderTimePickedEvent;

import java.util.Calendar;

/**
 * Applies a picked hour and minute to the picked time, keeping its date as it is.
 */
final class ReminderTimePickedAction implements Action0 {

    private final ReminderDialogFragment.ReminderEventSubscriber owner;
    private final ReminderTimePickedEvent event;

    @Override
    public final void call() {
        ReminderDialogFragment.ReminderViewModel viewModel = owner.fragment.viewModel;
        viewModel.pickedTime.set(Calendar.HOUR_OF_DAY, event.hourOfDay);
        viewModel.pickedTime.set(Calendar.MINUTE, event.minute);
        // Seconds are zeroed, so a picked 10:15 compares as exactly 10:15:00 against the earliest
        // time.
        viewModel.pickedTime.set(Calendar.SECOND, 0);
        // Only a picked time that is not before the earliest time is applied.
        if (!viewModel.pickedTime.before(viewModel.earliestTime)) {
            viewModel.applyPickedTime();
        }
    }

    ReminderTimePickedAction(
            ReminderDialogFragment.ReminderEventSubscriber owner, ReminderTimePickedEvent event) {
        this.owner = owner;
        this.event = event;
    }
}
