/*
 * Close handler for the reminder ModelQuery: it recycles the bound view model, then detaches the
 * four click listeners and the data-binding item that ReminderBindAction set.
 */
package com.yahoo.iris.sdk.conversation.reminders;

import com.yahoo.iris.lib.function.Action0;

final class ReminderUnbindAction implements Action0 {

    private final ReminderDialogFragment fragment;

    @Override
    public final void call() {
        // Both checks allow a close that comes before any model or binding was set.
        if (fragment.viewModel != null) {
            fragment.viewModel.onRecycle();
        }
        if (fragment.binding != null) {
            fragment.binding.messageText.setOnClickListener(null);
            fragment.binding.subtitleText.setOnClickListener(null);
            fragment.binding.confirmButton.setOnClickListener(null);
            fragment.binding.closeButton.setOnClickListener(null);
            fragment.binding.setReminderItem(null);
        }
    }

    ReminderUnbindAction(ReminderDialogFragment fragment) {
        this.fragment = fragment;
    }
}
