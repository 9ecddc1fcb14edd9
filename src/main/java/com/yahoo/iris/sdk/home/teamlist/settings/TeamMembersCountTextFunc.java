/*
 * Produces the localized member-count text for one team. It reads getMemberCount on every call and
 * formats it through the application's plural resources, so the text follows the count each time
 * the function is invoked.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import android.app.Application;

import com.yahoo.iris.lib.Team;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.mobile.client.android.mischief.R;

/**
 * Builds the localized member-count string from the team's count at the moment of the call.
 */
final class TeamMembersCountTextFunc implements Func0 {

    private final Team team;

    private final Application application;

    @Override
    public final Object call() {
        // A count of 0 gets whatever plural form the current locale's rules assign to zero, which
        // for many locales is the same form as 5.
        int count = team.getMemberCount();
        // The count is passed twice: once to pick the plural form and once as the format argument,
        // so 1 gives the singular text and 5 the plural.
        return application.getResources().getQuantityString(R.plurals.mischief_view_members_number_of_members, count, count);
    }

    TeamMembersCountTextFunc(Team team, Application application) {

        this.team = team;
        this.application = application;
    }
}
