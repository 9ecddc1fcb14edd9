package com.yahoo.iris.sdk.conversation.reactions.message_details;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.yahoo.iris.lib.Sequence;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.DataBindingViewHolder;
import com.yahoo.iris.sdk.utils.SequenceAdapter;
import dagger.Lazy;

/**
 * Adapter for an item's upcoming reminders
 */
public final class UpcomingRemindersAdapter extends SequenceAdapter {

    // Setup for injection.
    Lazy<DataBindingHelper2> reminderHelper;
    private final ActivityComponent screenComponent;

    public UpcomingRemindersAdapter(IrisActivity activity, Sequence<ReminderViewModel> sequence) {
        // The sequence is handed to the base list adapter with 20, the same number used for
        // KeyPosition.withIndex when the reminders are mapped.
        super(sequence, 20);
        screenComponent = activity.getActivityComponent();
        // Injection runs last in the constructor, so reminderHelper is null until it returns and
        // must not be read before.
        screenComponent.injectUpcomingRemindersAdapter(this);
    }

    @Override
    public final int getItemViewType(int position) {
        // A single row type; every position uses UpcomingReminderViewHolder.
        return 0;
    }

    @Override
    public final void a(RecyclerView.ViewHolder viewHolder) {
        // Every holder this adapter creates is an UpcomingReminderViewHolder, so the cast holds
        // for its own holders.
        UpcomingReminderViewHolder holder = (UpcomingReminderViewHolder) viewHolder;
        super.a(holder);
        // onResume runs after the base handling.
        holder.onResume();
    }

    private UpcomingReminderViewHolder createViewHolder(ViewGroup parent) {
        // reminderHelper is lazy, so the helper is fetched only when the first row is created.
        return new UpcomingReminderViewHolder(screenComponent, reminderHelper.get(), parent);
    }

    private void bindReminderHolder(UpcomingReminderViewHolder holder, int position) {
        holder.bindViewModel((ReminderViewModel) getItem(position));
    }

    @Override
    public final void bindViewHolder(DataBindingViewHolder holder, int position) {
        // Both bind paths, for the base adapter and the list adapter, end in the same method.
        bindReminderHolder((UpcomingReminderViewHolder) holder, position);
    }

    @Override
    public final void bindItemHolder(Object holder, int position) {
        bindReminderHolder((UpcomingReminderViewHolder) holder, position);
    }

    @Override
    public final DataBindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }

    @Override
    public final Object createItemHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }
}
