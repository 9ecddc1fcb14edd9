/*
 * Starts a share of a team invite: on tap it logs a group_invite_attempt analytics event, then
 * opens a system chooser around the share intent built from the invite message.
 */
package com.yahoo.iris.sdk.new_team;

import android.content.Intent;
import android.view.View;

import com.valvatec.events.AnalyticsConstants;
import com.yahoo.iris.sdk.utils.TeamInviteHelper;
import com.yahoo.mobile.client.android.mischief.R;

import java.util.HashMap;
import java.util.Map;

final class InviteShareClickListener implements View.OnClickListener {
    private final TeamInviteShareSheetFragment parentListener;
    private final String name;
    private final String groupId;
    private final TeamInviteHelper.InviteLink inviteResult;

    @Override
    public void onClick(View button) {
        // Carries groupID, the raw invite code and the inviteType argument, which is null if the
        // fragment was created without that key.
        Map<String, Object> parameters = new HashMap<>(3);
        parameters.put("groupID", groupId);
        parameters.put("invite", inviteResult.inviteCode);
        parameters.put("type", parentListener.getArguments().getString("inviteType"));
        parentListener.analyticsProvider.get().trackEvent("group_invite_attempt", AnalyticsConstants.EventType.STANDARD, AnalyticsConstants.Category.UNCATEGORIZED, parameters);
        // The message is formatted from the team name, the link's own formatted code and its URL;
        // the chooser title is a separate string resource.
        parentListener.startActivity(Intent.createChooser(parentListener.shareProvider.get().createShareIntent(parentListener.getString(R.string.mischief_team_invite_share_link_msg, name, inviteResult.formattedInviteCode, inviteResult.inviteUrl)), parentListener.getString(R.string.mischief_new_team_share_with)));
    }

    InviteShareClickListener(TeamInviteShareSheetFragment parentListener, String name, String groupId, TeamInviteHelper.InviteLink inviteResult) {
        this.parentListener = parentListener;
        this.name = name;
        this.groupId = groupId;
        this.inviteResult = inviteResult;
    }
}
