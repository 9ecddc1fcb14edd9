/*
 * Share-button handler built by the invite success callback for one created invite. It records a
 * group_invite_attempt analytics event with the team id as groupID, the invite code and the invite
 * type. It then builds a share intent whose text holds the team name, the formatted code and the
 * invite URL, and opens it through a system chooser.
 */
package com.yahoo.iris.sdk.home.invite.sharesheet;

import android.content.Intent;
import android.view.View;

import com.yahoo.iris.sdk.utils.AnalyticsTracker;
import com.yahoo.iris.sdk.utils.TeamInviteHelper;
import com.yahoo.mobile.client.android.mischief.R;

import java.util.HashMap;
import java.util.Map;

final class ShareLinkClickListener implements View.OnClickListener {
    private final String teamName;
    private final String groupId;
    private final TeamInviteHelper.InviteLink invite;
    private final TeamInviteShareSheetFragment fragment;

    @Override
    public final void onClick(View v) {
        Map<String, Object> analyticsParams = new HashMap<>(3);
        analyticsParams.put("groupID", groupId);
        analyticsParams.put("invite", invite.inviteCode);
        // The type comes from the arguments stored by newInstance; Bundle.getString gives null
        // when that key is absent.
        analyticsParams.put("type", fragment.getArguments().getString("inviteType"));
        fragment.analytics.get();
        AnalyticsTracker.trackEvent("group_invite_attempt",
                com.valvatec.events.AnalyticsConstants.EventType.STANDARD,
                com.valvatec.events.AnalyticsConstants.Category.UNCATEGORIZED,
                analyticsParams);

        Intent originalIntent = fragment.shareTextProvider.get().createShareIntent(
                fragment.getString(R.string.mischief_team_invite_share_link_msg, teamName, invite.formattedInviteCode, invite.inviteUrl));
        // The chooser lists the apps that can take the share text, titled with the share-with
        // string.
        Intent chooserIntent = Intent.createChooser(originalIntent, fragment.getString(R.string.mischief_new_team_share_with));
        fragment.startActivity(chooserIntent);
    }

    ShareLinkClickListener(TeamInviteShareSheetFragment fragment, String teamName,
                                  String groupId, TeamInviteHelper.InviteLink invite) {
        this.fragment = fragment;
        this.teamName = teamName;
        this.groupId = groupId;
        this.invite = invite;
    }
}
