/*
 * A Func1 that builds a ViewTeamMembersFragment.TeamMembersModel for the team key fixed at
 * construction, using the fragment's host activity.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.function.Func1;
import com.yahoo.iris.sdk.IrisActivity;

final class TeamMembersModelFunc implements Func1 {

    private final ViewTeamMembersFragment fragment;

    private final Key teamKey;

    @Override
    public final Object call(Object key) {
        // The key argument is ignored; the stored teamKey is used instead. The cast throws
        // ClassCastException unless the host activity is an IrisActivity.
        return new ViewTeamMembersFragment.TeamMembersModel(
                (IrisActivity) fragment.getActivity(),
                teamKey);
    }

    TeamMembersModelFunc(ViewTeamMembersFragment fragment, Key key) {

        this.fragment = fragment;
        this.teamKey = key;
    }
}
