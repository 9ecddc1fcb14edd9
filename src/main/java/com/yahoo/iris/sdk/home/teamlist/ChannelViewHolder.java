/*
 * Backs one channel row in the team list. create inflates the channel layout, and the constructor
 * injects the lazy fields, then tints the unread-count badge once with a color resolved from a
 * theme attribute. bindItem connects each observable field of the row's TeamRow to a small action
 * that updates one view, sets the icon drawable directly, and installs the click listener.
 * UnreadColorAction and UnreadTextAppearanceAction hold this holder and reach into its binding,
 * which is why that field is package-visible. onUnbind removes the listener and clears the icon
 * color filters, so a recycled holder does not carry the previous row's state.
 */
package com.yahoo.iris.sdk.home.teamlist;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.ErrorDrawableResolver;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.mobile.client.android.databinding.ChannelListItemBinding;
import com.yahoo.mobile.client.android.mischief.R;

/**
 * ViewHolder for a channel row in the team list.
 */
public final class ChannelViewHolder extends BaseTeamViewHolder  {

    /**
     * Package-visible so the unread actions can update views from outside the holder.
     */
    final ChannelListItemBinding binding;

    dagger.Lazy<EventBus2> eventBusProvider;
    dagger.Lazy<ToastUtils> tintHelperProvider;
    dagger.Lazy<ErrorDrawableResolver> themeProvider;
    dagger.Lazy<AnalyticsTracker> analyticsProvider;

    @Override
    protected final void bindItem(RowState rowState) {
        // A rowState that is not a TeamListRow throws a ClassCastException here.
        TeamListRow.TeamRow teamChannelRow = ((TeamListRow) rowState).groupTeamRow;
        bindVariable(teamChannelRow.groupListItem, GroupNameAction.create(binding.tvChannelName));
        bindVariable(teamChannelRow.unreadTextAppearance, new UnreadTextAppearanceAction(this));
        // The icon is set once per bind and is not observed, so a later change to it shows only
        // after the row is bound again.
        this.binding.ivChannelIcon.setImageDrawable(teamChannelRow.icon);
        bindVariable(teamChannelRow.iconTint, new UnreadColorAction(this));
        bindVariable(teamChannelRow.unreadVisibility, VisibilityAction.create(binding.tvUnreadCount));
        bindVariable(teamChannelRow.unreadText, TextViewTextBinder.create(binding.tvUnreadCount));
        bindVariable(teamChannelRow.unreadTextColor, TextViewColorBinder.create(binding.tvUnreadCount));
        bindVariable(teamChannelRow.colorFilter, new ChannelRowColorFilterBinder(this));
        bindVariable(teamChannelRow.iconVisibility, ChannelIconVisibilityBinder.create(binding.ivMuted));
        bindVariable(teamChannelRow.background, RowBackgroundBinder.create(binding.rootLayout));
        // The listener captures this bind's row and is replaced on every bind and cleared in
        // onUnbind.
        this.binding.rootLayout.setOnClickListener(new ChannelRowClickListener(this, teamChannelRow));
    }

    public static ChannelViewHolder create(dagger.Lazy<DataBindingHelper2> inflaterProvider, ViewGroup parent, ActivityComponent componentRegistry) {
        return new ChannelViewHolder((ChannelListItemBinding) inflaterProvider.get().inflate(LayoutInflater.from(parent.getContext()), R.layout.mischief_row_team_list_channel, parent, false), componentRegistry);
    }

    private ChannelViewHolder(ChannelListItemBinding binding, ActivityComponent componentRegistry) {
        super(binding.getRoot());
        this.binding = binding;

        // This must precede the next lines, since themeProvider and tintHelperProvider stay null
        // until injection.
        componentRegistry.inject(this);

        // The color is resolved against the activity's theme using the unread background
        // attribute.
        int drawableTintColor = themeProvider.get().getErrorColor(componentRegistry.getActivity(), R.attr.mischief_style_teamlist_unread_bg_color);
        tintHelperProvider.get();
        // This runs once per holder rather than once per bind, so every row later bound to this
        // holder keeps the same badge tint.
        this.binding.tvUnreadCount.setBackground(ToastUtils.tintDrawable(this.binding.tvUnreadCount.getBackground(), drawableTintColor));
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
        this.binding.rootLayout.setOnClickListener(null);
        // UnreadColorAction sets this filter with SRC_IN, and it stays on the view until it is
        // cleared here.
        this.binding.ivChannelIcon.clearColorFilter();
        this.binding.ivMuted.clearColorFilter();
    }


}
