/*
 * Routes a click on the dialog's secondary button to the owning fragment's onReminderDeleted,
 * passing the view model captured at construction and ignoring the clicked view.
 */
package com.yahoo.iris.sdk.conversation.reminders;

import android.view.View;

final class ReminderSecondaryClickListener implements View.OnClickListener {

    private final ReminderDialogFragment owner;
    private final ReminderDialogFragment.ReminderViewModel row;

    ReminderSecondaryClickListener(
            ReminderDialogFragment owner,
            ReminderDialogFragment.ReminderViewModel row) {
        this.owner = owner;
        this.row = row;
    }

    @Override
    public final void onClick(View v) {
        owner.onReminderDeleted(row);
    }
}
