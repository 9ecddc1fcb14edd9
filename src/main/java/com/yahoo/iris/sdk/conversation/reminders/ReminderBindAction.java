/*
 * Model handler for the reminder ModelQuery. It receives the built view model as its second
 * argument, wires the date, time, confirm and close views to listeners bound to that model, stores
 * it on the fragment, calls onBind, and then hands it to data binding.
 */
package com.yahoo.iris.sdk.conversation.reminders;

import com.yahoo.iris.lib.function.Action2;
import com.yahoo.iris.sdk.conversation.reminders.ReminderDialogFragment.ReminderViewModel;

final class ReminderBindAction implements Action2 {

    private final ReminderDialogFragment fragment;

    @Override
    public final void call(Object obj, Object obj2) {
        ReminderViewModel viewModel = (ReminderViewModel) obj2;
        fragment.binding.messageText.setOnClickListener(new DatePickerClickListener(fragment, viewModel));
        fragment.binding.subtitleText.setOnClickListener(new TimePickerClickListener(fragment, viewModel));
        fragment.binding.confirmButton.setOnClickListener(new ReminderPrimaryClickListener(fragment, viewModel));
        fragment.binding.closeButton.setOnClickListener(new ReminderSecondaryClickListener(fragment, viewModel));
        // ReminderUnbindAction later recycles whatever model is stored here.
        fragment.viewModel = viewModel;
        viewModel.onBind();
        fragment.binding.setReminderItem(fragment.viewModel);
    }

    ReminderBindAction(ReminderDialogFragment fragment) {
        this.fragment = fragment;
    }
}
