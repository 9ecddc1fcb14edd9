/*
 * Computes a team member's display name on demand. It returns the user's full display name when
 * that is non-empty, otherwise the user's invite identifier, and null when the member has no user
 * at all. Each call reads the member again, so the result follows any change to it.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import android.text.TextUtils;

import com.yahoo.iris.lib.TeamMember;
import com.yahoo.iris.lib.User;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.mobile.client.share.util.Utils;

final class TeamMemberDisplayNameFunc implements Func0 {

    private final TeamMemberRowHolder.TeamMemberRowModel model;

    private final TeamMember prop;

    @Override
    public final Object call() {
        User user = prop.getUser();
        // A member with no user yields a null name.
        if (user == null) {
            return null;
        }
        String displayName = user.getFullDisplayName();
        // When the full display name is null or empty, the invite identifier is shown instead, and
        // that value may itself be null.
        if (TextUtils.isEmpty(displayName)) {
            Utils.equal(user.getInviteIdentifier(), "phone");
            displayName = user.getInviteIdentifier();
        }
        return displayName;
    }

    TeamMemberDisplayNameFunc(TeamMemberRowHolder.TeamMemberRowModel model, TeamMember prop) {

        this.model = model;
        this.prop = prop;
    }
}
