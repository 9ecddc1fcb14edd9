/*
 * Backs the team list's "add" row, where one inflated layout serves both adding a room and adding
 * a direct message. create inflates the layout through the data-binding helper, and the private
 * constructor injects the three lazy fields. bindItem then chooses the label text and the click
 * listener by the row's position. The chosen listener keeps a reference to this holder and reads
 * its event bus and analytics lazies when tapped, so injection has to finish before any tap.
 * onUnbind detaches the listener so a recycled view stops acting for the row it last showed.
 */
package com.yahoo.iris.sdk.home.teamlist;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.mobile.client.android.databinding.IconLabelBinding;
import com.yahoo.mobile.client.android.mischief.R;

/**
 * ViewHolder for the row that adds a channel or a direct message in the team list.
 */
public final class AddChannelViewHolder extends BaseTeamViewHolder {

    private final IconLabelBinding binding;

    /**
     * These fields are package-visible because the members injector assigns them directly and both
     * click listeners read them.
     */
    dagger.Lazy<EventBus2> eventBusProvider;
    dagger.Lazy<ToastUtils> tintHelperProvider;
    dagger.Lazy<AnalyticsTracker> analyticsProvider;

    @Override
    public final void bindItem(RowState rowState) {
        // A rowState that is not a TeamListRow fails here with a ClassCastException.
        TeamListRow addRow = (TeamListRow) rowState;
        TeamListRow.SpaceRow spaceRow = addRow.spaceRow;
        // LayoutBackgroundAction casts each icon value to a Drawable and sets it as the root
        // layout's background.
        bindVariable(spaceRow.icon, LayoutBackgroundAction.create(binding.rootLayout));

        // Only position 7 gets the direct-message label and listener. Every other position is
        // treated as add room, and its listener captures spaceRow for the event payload.
        if (addRow.position == 7) {
            binding.tvLabel.setText(R.string.mischief_team_list_add_dm);
            binding.rootLayout.setOnClickListener(new AddDirectMessageClickListener(this));
        } else {
            binding.tvLabel.setText(R.string.mischief_team_list_add_room);
            binding.rootLayout.setOnClickListener(new AddChannelClickListener(this, spaceRow));
        }
    }

    /**
     * The view is inflated without attaching it to parent (false), because the RecyclerView
     * attaches item views itself.
     */
    public static AddChannelViewHolder create(dagger.Lazy<DataBindingHelper2> inflaterProvider, ViewGroup parent, ActivityComponent componentRegistry) {
        return new AddChannelViewHolder((IconLabelBinding) inflaterProvider.get().inflate(LayoutInflater.from(parent.getContext()), R.layout.mischief_row_team_list_add_channel, parent, false), componentRegistry);
    }

    private AddChannelViewHolder(IconLabelBinding binding, ActivityComponent componentRegistry) {
        super(binding.getRoot());
        this.binding = binding;
        // Injection runs before the holder is returned, so the lazy fields are non-null by the
        // time bindItem installs listeners that use them.
        componentRegistry.inject(this);
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
        // The click listener is cleared so the recycled view's listener no longer holds the
        // previous row's data.
        this.binding.rootLayout.setOnClickListener(null);
    }
}
