/*
 * Retries fetching the invite link by calling the fragment's showInviteOptions again with the
 * group id and name captured from the failed attempt, which puts the sheet back into its loading
 * state.
 */
package com.yahoo.iris.sdk.new_team;

import android.view.View;

final class InviteRetryClickListener implements View.OnClickListener {
    private final TeamInviteShareSheetFragment parentListener;
    private final String groupId;
    private final String name;

    @Override
    public void onClick(View button) {
        parentListener.showInviteOptions(groupId, name);
    }

    InviteRetryClickListener(TeamInviteShareSheetFragment parentListener, String groupId, String name) {
        this.parentListener = parentListener;
        this.groupId = groupId;
        this.name = name;
    }
}
