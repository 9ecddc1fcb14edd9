/*
 * Holds one team row in the team list. create inflates the team item layout, and the constructor
 * injects the lazy event bus and analytics fields. bindItem wires the row's team item to the name
 * text, the root background, the muted icon's visibility and the settings click listener. onUnbind
 * removes that listener and the muted icon's color filter before the base class closes the
 * subscriptions.
 */
package com.yahoo.iris.sdk.home.teamlist;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.android.databinding.TeamItemBinding;

import dagger.Lazy;

public final class TeamRowViewHolder extends BaseTeamViewHolder<TeamListRow> {

    private final TeamItemBinding binding;

    public static TeamRowViewHolder create(final Lazy<DataBindingHelper2> helperProvider, final ViewGroup parent,
                                           final ActivityComponent component) {
        return new TeamRowViewHolder(
                (TeamItemBinding) helperProvider.get().inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.mischief_row_team_list_team, parent, false), component);
    }

    private TeamRowViewHolder(final TeamItemBinding binding, final ActivityComponent injector) {
        super(binding.getRoot());
        this.binding = binding;
        // Injection runs in the constructor, so the lazy fields are set before any bind; until
        // this line they are null.
        injector.inject(this);
    }

    @Override
    public final void bindItem(TeamListRow rowState) {
        final TeamListRow.TeamItem model = rowState.teamRow;
        bindVariable(model.name, TextViewBinder.of(binding.teamName));
        bindVariable(model.icon, BackgroundBinder.of(binding.root));
        // Each bind attaches a fresh listener, and it replaces the previous one rather than
        // stacking, since a view holds a single click listener.
        binding.settingsIcon.setOnClickListener(new TeamSettingsClickListener(this, model));
        bindVariable(model.badgeVisibility, VisibilityBinder.of(binding.mutedIcon));
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
        binding.settingsIcon.setOnClickListener(null);
        binding.mutedIcon.clearColorFilter();
    }

    // Injected
    Lazy<AnalyticsTracker> analyticsProvider;
    Lazy<EventBus2> eventBusProvider;
}
