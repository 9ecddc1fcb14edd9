package com.yahoo.iris.sdk.settings.notifications;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.view.View;
import android.view.ViewGroup;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.Team;
import com.yahoo.iris.lib.TeamPrivate;
import com.yahoo.iris.sdk.home.teamlist.settings.notifications.SetTeamNotificationPreferenceEvent;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.databinding.NotificationItemBinding;
import com.yahoo.mobile.client.android.mischief.R;

import dagger.Lazy;

/**
 * Row for one team with a switch that posts a team notification preference change.
 */
public final class TeamViewHolder extends NotificationRowViewHolder<NotificationItemBinding, TeamViewHolder.TeamItem> {

    /**
     * Package-visible so TeamViewHolderMembersInjector can assign it; the bus itself is only
     * resolved when the switch is first clicked.
     */
    Lazy<EventBus2> eventBus;

    /**
     * Model of a team row: the team name, its icon and whether its notifications are suspended.
     */
    public final static class TeamItem extends NotificationRowViewHolder.NotificationRowModel<TeamItem> {

        public final Key teamKey;
        public final ObservableField<String> nameObservable;
        public final ObservableField<IrisView.IrisViewState> iconObservable;
        public final ObservableBoolean notificationsSuspendedObservable;

        public TeamItem(ActivityComponent component, Team team) {
            // View type 1 maps to TeamViewHolder in the adapter.
            super(component, 1);
            teamKey = team.getKey();
            nameObservable = bindValue(team::getName);
            // The row shows the team name; no team picture is loaded for it.
            iconObservable = bindValue(() -> (IrisView.IrisViewState) null);
            // Suspended only while the end time is strictly after now, e.g. an end 1000 ms ahead
            // reads true and one at or before now reads false; a team without private data counts
            // as not suspended.
            notificationsSuspendedObservable = bindBoolean(() -> {
                final TeamPrivate teamPrivate = team.getTeamPrivate();
                return teamPrivate != null && teamPrivate.getNotificationsSuspendedUntil() > System.currentTimeMillis();
            });
        }
    }

    public TeamViewHolder(ActivityComponent component, DataBindingHelper2 dataSource, ViewGroup viewGroup) {
        super(dataSource, viewGroup, R.layout.mischief_notification_settings_team_viewholder);
        // Injection runs in the constructor so eventBus is set before any bind can attach the
        // click listener.
        component.inject(this);
    }

    @Override
    public final void recycle() {
        unbindViewModel();
        // The listener and icon are cleared so a reused row cannot post a click for its previous
        // team or show that team's icon.
        binding.enabledSwitch.setOnClickListener(null);
        binding.iconView.clear();
    }

    @Override
    public final void bind(final TeamItem data) {
        bindViewModel(data);
        // The listener captures this bind's data, so it is replaced on every bind.
        binding.enabledSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch state is read at click time and posted with the team key.
                eventBus.get().post(new SetTeamNotificationPreferenceEvent(data.teamKey, binding.enabledSwitch.isChecked()));
            }
        });
    }
}
