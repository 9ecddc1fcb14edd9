package com.yahoo.iris.sdk.home.invite.sharesheet;

import android.view.View;

/**
 * Retry button handler; it reissues the invite request with the values captured on failure.
 */
final class RetryClickListener implements View.OnClickListener {
    private final String inviteType;
    private final String groupId;
    private final TeamInviteShareSheetFragment callback;

    @Override
    public final void onClick(View v) {
        // The fields receive teamId and teamName in that order, matching the parameters of
        // requestInvite.
        callback.requestInvite(inviteType, groupId);
    }

    RetryClickListener(TeamInviteShareSheetFragment fragment, String inviteType,
                              String groupId) {
        this.callback = fragment;
        this.inviteType = inviteType;
        this.groupId = groupId;
    }
}
