/*
 * A team settings row for inviting members. Its data model captures only the team's key, once, at
 * construction. bindRow binds that model and attaches a click listener to the root layout. The
 * listener reads the team key and the row's two Lazy fields. updateRow unbinds the model and
 * removes the listener.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import android.view.ViewGroup;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.Team;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.iris.sdk.utils.eventbus.EventBus2;
import com.yahoo.mobile.client.android.mischief.R;
import com.yahoo.mobile.client.android.databinding.TeamSettingsBinding;
import dagger.Lazy;

public final class InviteTeamMembersRow extends TeamRowHolder {

    public static final class InviteTeamMembersData extends TeamRowHolder.TeamRowModel<InviteTeamMembersData> {

        public final Key teamKey;

        /* package */ InviteTeamMembersData(final Team team) {
            teamKey = team.getKey();
        }
    }

    /* package */ InviteTeamMembersRow(final DataBindingHelper2 dataBindingHelper2, final ViewGroup parent,
                    final ActivityComponent activityComponent) {
        super(dataBindingHelper2, parent, R.layout.mischief_invite_team_members_row);
        // Fills eventBusProvider and inviteTrackerProvider, which the click listener reads on
        // every tap. It runs after super, so the layout already exists.
        activityComponent.inject(this);
    }

    Lazy<EventBus2> eventBusProvider;

    Lazy<AnalyticsTracker> inviteTrackerProvider;

    @Override
    protected final void bindRow(final TeamRowHolder.TeamRowModel model) {
        // Any other model type passed in fails here with a ClassCastException.
        final InviteTeamMembersData data = (InviteTeamMembersData) model;
        bindViewModel(data);

        ((TeamSettingsBinding) binding).rootLayout.setOnClickListener(new InviteTeamMembersClickListener(this, data));
    }

    @Override
    protected final void updateRow() {
        // The model is unbound first and then the listener is cleared, so the old data is not
        // reachable from a later tap.
        unbindViewModel();

        ((TeamSettingsBinding) binding).rootLayout.setOnClickListener(null);
    }
}
