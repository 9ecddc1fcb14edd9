/*
 * RecyclerView adapter that shows a Sequence of ReminderViewModel rows, one
 * UpcomingReminderViewHolder per row. The constructor injects itself through the activity's
 * component, which sets reminderHelper. Holders are then created with that component and helper,
 * and each is bound to the item at its position.
 */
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
public final class UpcomingRemindersAdapter extends SequenceAdapter<ReminderViewModel, UpcomingReminderViewHolder> {

    // Setup for injection.
    Lazy<DataBindingHelper2> reminderHelper;
    private final ActivityComponent screenComponent;

    public UpcomingRemindersAdapter(IrisActivity activity, Sequence<ReminderViewModel> sequence) {
        super(sequence, 20);
        screenComponent = activity.getActivityComponent();
        // Injection must finish here, before RecyclerView asks for holders, since createViewHolder
        // dereferences reminderHelper.
        screenComponent.inject(this);
    }

    @Override
    public final int getItemViewType(int position) {
        // Every row uses one view type, so onCreateViewHolder ignores its viewType argument.
        return 0;
    }

    @Override
    public final void onViewRecycled(UpcomingReminderViewHolder viewHolder) {
        super.onViewRecycled(viewHolder);
        // onRecycled runs after the base handling.
        viewHolder.onRecycled();
    }

    private UpcomingReminderViewHolder createViewHolder(ViewGroup parent) {
        // With the DoubleCheck.lazy wrapper set by the injector, get() returns the same cached
        // helper for every holder after the first call.
        return new UpcomingReminderViewHolder(screenComponent, reminderHelper.get(), parent);
    }

    private void bindReminderHolder(UpcomingReminderViewHolder holder, int position) {
        holder.bindItem(getItem(position));
    }

    @Override
    public final void onBindViewHolder(UpcomingReminderViewHolder holder, int position) {
        bindReminderHolder(holder, position);
    }

    @Override
    public final UpcomingReminderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder(parent);
    }
}
