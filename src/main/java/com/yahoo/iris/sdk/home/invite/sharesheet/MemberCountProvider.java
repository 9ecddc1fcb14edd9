/*
 * Supplies the localized member-count text that the share sheet view model binds as
 * memberCountText, reading the team's current count on each call.
 */
package com.yahoo.iris.sdk.home.invite.sharesheet;

import android.content.res.Resources;

import com.yahoo.iris.lib.Team;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.mobile.client.android.mischief.R;

final class MemberCountProvider implements Func0 {

    private final Team team;
    private final Resources resources;

    MemberCountProvider(Team team, Resources resources) {
        this.team = team;
        this.resources = resources;
    }

    @Override
    public final Object call() {
        int num = team.getMemberCount();
        // The count serves twice: as the quantity that picks the plural form and as the format
        // argument inserted into it.
        return resources.getQuantityString(R.plurals.mischief_team_invite_share_sheet_number_of_members, num, num);
    }
}
