/*
 * Opens the reminder time picker when the time field is tapped, seeded with the view model's
 * current timestamp.
 */
package com.yahoo.iris.sdk.conversation.reminders;

import android.view.View;

import com.yahoo.iris.sdk.conversation.reminders.ReminderDialogFragment.ReminderViewModel;

final class TimePickerClickListener implements View.OnClickListener {

    private final ReminderDialogFragment fragment;

    private final ReminderViewModel viewModel;

    @Override
    public final void onClick(View v) {
        // Opening is skipped while a fragment with the ReminderTimePickerDialog tag is already
        // attached, so a repeated tap does not add another one.
        if (fragment.getFragmentManager().findFragmentByTag("ReminderTimePickerDialog") == null) {
            ReminderTimePickerDialog.show(fragment.getFragmentManager(), viewModel.timestampValue.get());
        }
    }

    TimePickerClickListener(ReminderDialogFragment fragment, ReminderViewModel viewModel) {
        this.fragment = fragment;
        this.viewModel = viewModel;
    }
}
