/*
 * Handles the outcome of a join request for the fragment. Input is re-enabled first, whatever the
 * outcome; a null result shows the invalid-code text and the field's error state, and any other
 * result posts TeamJoinedWithCodeEvent with its team id.
 */
package com.yahoo.iris.sdk.home.teamlist.join;

import android.view.View;

import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;

final class JoinResultHandler implements ActionCallback {

    private final JoinTeamWithCodeFragment fragment;

    @Override
    public final void call(Object output) {
        JoinTeamResult result = (JoinTeamResult) output;
        fragment.setInputEnabled(true);
        // A null result stands for every kind of failure.
        if (result == null) {
            fragment.binding.invalidCodeText.setVisibility(View.VISIBLE);
            fragment.binding.codeEditText.setError(true);
            return;
        }
        fragment.eventBusProvider.get().post(new TeamJoinedWithCodeEvent(result.teamId));
    }

    JoinResultHandler(JoinTeamWithCodeFragment fragment) {
        this.fragment = fragment;
    }
}
