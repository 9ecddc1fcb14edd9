/*
 * An Action2 that installs the adapter held by a TeamMembersModel on the fragment's recycler view.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import com.yahoo.iris.lib.function.Action2;

final class SetAdapterAction implements Action2 {

    private final ViewTeamMembersFragment fragment;

    @Override
    public final void call(Object value, Object model) {
        // The first argument is ignored. A model of any other type makes this cast throw
        // ClassCastException.
        ViewTeamMembersFragment.TeamMembersModel teamMembersModel = (ViewTeamMembersFragment.TeamMembersModel) model;
        fragment.binding.recyclerView
                .setAdapter(teamMembersModel.adapter);
    }

    SetAdapterAction(ViewTeamMembersFragment fragment) {

        this.fragment = fragment;
    }
}
