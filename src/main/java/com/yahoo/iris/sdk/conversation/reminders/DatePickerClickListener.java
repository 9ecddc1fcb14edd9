/*
 * Opens the reminder date picker when the date field is tapped, seeded with the view model's
 * current timestamp.
 */
package com.yahoo.iris.sdk.conversation.reminders;

import android.view.View;

import com.yahoo.iris.sdk.conversation.reminders.ReminderDialogFragment.ReminderViewModel;

final class DatePickerClickListener implements View.OnClickListener {

    private final ReminderDialogFragment fragment;

    private final ReminderViewModel viewModel;

    @Override
    public final void onClick(View v) {
        // The lookup uses the tag that ReminderDatePickerDialog.newInstance shows under, so a tap
        // while a date picker is attached opens no second one.
        if (fragment.getFragmentManager().findFragmentByTag("ReminderDatePickerDialog") == null) {
            ReminderDatePickerDialog.newInstance(fragment.getFragmentManager(), viewModel.timestampValue.get());
        }
    }

    DatePickerClickListener(ReminderDialogFragment fragment, ReminderViewModel viewModel) {
        this.fragment = fragment;
        this.viewModel = viewModel;
    }
}
