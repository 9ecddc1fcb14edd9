/*
 * Row holder and model for the line that shows a team's member count. Binding casts the generic
 * row model to MembersCountRowModel and attaches it, and updateRow detaches it again; the adapter
 * triggers updateRow when it recycles the row.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import android.app.Application;
import android.databinding.ObservableField;
import android.view.ViewGroup;

import com.yahoo.iris.lib.Team;
import com.yahoo.iris.sdk.utils.DataBindingHelper2;
import com.yahoo.mobile.client.android.mischief.R;

public final class MembersCountRowHolder extends TeamRowHolder {

    @Override
    protected final void bindRow(TeamRowModel item) {
        // The cast throws ClassCastException if the adapter hands this holder any other model
        // type.
        bindViewModel((MembersCountRowModel) item);
    }

    @Override
    protected final void updateRow() {
        unbindViewModel();
    }

    MembersCountRowHolder(DataBindingHelper2 bindingFactory, ViewGroup parent) {
        // Inflates the count-row layout through the shared binding helper.
        super(bindingFactory, parent, R.layout.mischief_team_members_count_row);
    }

    public static final class MembersCountRowModel extends TeamRowModel<MembersCountRowModel> {

        public ObservableField<String> countText;

        MembersCountRowModel(Application application, Team team) {
            // The field recomputes through TeamMembersCountTextFunc, so the text follows the team's
            // current member count.
            countText = bindValue(new TeamMembersCountTextFunc(team, application));
        }
    }
}
