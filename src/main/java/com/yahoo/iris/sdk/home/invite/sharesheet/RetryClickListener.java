/*
 * Retry-button handler set in the error state; it holds the team id and name of the failed request
 * and passes them to requestInvite, which shows the spinner again.
 */
package com.yahoo.iris.sdk.home.invite.sharesheet;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    private final String teamId;
    private final String teamName;
    private final TeamInviteShareSheetFragment fragment;

    @Override
    public final void onClick(View v) {
        fragment.requestInvite(teamId, teamName);
    }

    RetryClickListener(TeamInviteShareSheetFragment fragment, String teamId,
                              String teamName) {
        this.fragment = fragment;
        this.teamId = teamId;
        this.teamName = teamName;
    }
}
