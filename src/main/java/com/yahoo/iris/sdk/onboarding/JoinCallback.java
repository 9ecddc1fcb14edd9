/*
 * Handles the reply to a join request sent by CreateJoinGroupFragment.joinTeam. It first
 * re-enables the code input, then either posts TeamJoinedWithCodeEvent with the joined team id or
 * shows the invalid-code message and error state.
 */
package com.yahoo.iris.sdk.onboarding;

import android.view.View;

import com.yahoo.iris.sdk.home.teamlist.join.JoinTeamResult;
import com.yahoo.iris.sdk.home.teamlist.join.TeamJoinedWithCodeEvent;
import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;

final class JoinCallback implements ActionCallback {

    private final CreateJoinGroupFragment fragment;

    JoinCallback(CreateJoinGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object output) {
        final JoinTeamResult result = (JoinTeamResult) output;
        fragment.setInputEnabled(true);
        // A null result is the only failure signal checked here.
        if (result != null) {
            fragment.eventBus18.get().post(new TeamJoinedWithCodeEvent(result.teamId));
        } else {
            fragment.binding.invalidCodeText.setVisibility(View.VISIBLE);
            fragment.binding.codeEditText.setError(true);
        }
    }

}
