/*
 * Confirmation dialog for removing a user from a team. The instance is built through the shared
 * MemberActionsFragment factory, and the action is described from the TeamMember record found by
 * key.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.TeamMember;
import com.yahoo.mobile.client.android.mischief.R;

/**
 * Dialog to confirm removing a user from a team
 */
public final class TeamMemberRemoveDialog extends MemberActionsFragment {

    public static TeamMemberRemoveDialog newInstance(android.support.v4.app.FragmentManager fragmentManager, boolean isMe, Key memberKey, String name) {
        return MemberActionsFragment.newInstance(TeamMemberRemoveDialog::new, fragmentManager, isMe, memberKey, name);
    }

    @Override
    public final MemberAction createAction(Key key) {
        // The team name, user key and can-remove flag all come from this one looked-up TeamMember,
        // paired with the team-specific title and message strings.
        TeamMember teamMember = TeamMember.get(key);
        return new MemberAction(teamMember.getTeam().getName(),
                teamMember.getUser().getKey(),
                teamMember.getCanRemove(),
                R.string.mischief_team_settings_remove_dialog_title_unnamed_channel,
                R.string.mischief_team_settings_remove_dialog_message);
    }
}
