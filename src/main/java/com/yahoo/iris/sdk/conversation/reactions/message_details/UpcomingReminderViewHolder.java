/*
 * Row holder for the upcoming reminders list. The adapter builds each holder with its activity
 * component and data binding helper, and the constructor hands the base class the reminder row
 * layout. onViewModelSet binds each incoming ReminderViewModel to that layout, and onUpdate
 * unbinds the current model again.
 */
package com.yahoo.iris.sdk.conversation.reactions.message_details;

import android.view.ViewGroup;

import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.mobile.client.android.databinding.ReactionDetailsBinding;
import com.yahoo.mobile.client.android.mischief.R;

/**
 * View holder for upcoming reminder rows
 */
public final class UpcomingReminderViewHolder extends BaseMessageDetailsViewHolder<ReactionDetailsBinding, ReminderViewModel> {

    public UpcomingReminderViewHolder(ActivityComponent activityComponent, DataBindingHelper2 binding, ViewGroup parent) {
        super(activityComponent, binding, parent, R.layout.mischief_upcoming_reminder_row_item);
    }

    @Override
    public final void bindAppComponent(ActivityComponent activityComponent) {

    }

    /**
     * The reminder model becomes the row layout's model variable.
     */
    @Override
    protected final void onViewModelSet(ReminderViewModel viewModel) {
        bindViewModel(viewModel);
    }

    @Override
    public final void onUpdate() {
        unbindViewModel();
    }
}
