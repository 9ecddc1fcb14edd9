/*
 * Produces the member-count label for a team row by reading the team's current member count and
 * choosing the matching plural form of the member-count string resource.
 */
package com.yahoo.iris.sdk.home.invite;

import android.content.res.Resources;

import com.yahoo.iris.lib.Team;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.mobile.client.android.mischief.R;

final class TeamMemberCountFunc implements Func0<String> {

    private final InviteTeamRowHolder.TeamRowItem rowItem;
    private final Resources resources;
    private final Team team;

    TeamMemberCountFunc(InviteTeamRowHolder.TeamRowItem rowItem, Resources resources, Team team) {
        this.rowItem = rowItem;
        this.resources = resources;
        this.team = team;
    }

    @Override
    public final String call() {
        final int count = team.getMemberCount();
        // count is passed twice, once to pick the plural category and once as the format argument;
        // in English, 1 selects the singular form and 3 the plural form with 3 filled in.
        return resources.getQuantityString(R.plurals.mischief_invite_to_team_row_member_count, count, count);
    }
}
