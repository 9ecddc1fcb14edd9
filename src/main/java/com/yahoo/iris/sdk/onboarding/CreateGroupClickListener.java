/*
 * Bound to one fragment and one team creation runner. Each click sends a tap event through the
 * fragment's lazy tracker, then starts the runner.
 */
package com.yahoo.iris.sdk.onboarding;

import android.view.View;

import com.yahoo.iris.sdk.new_team.TeamCreationActionRunner;

/**
 * Records the tap before starting team creation; progress and navigation are handled by the
 * fragment's TeamCreationListener.
 */
final class CreateGroupClickListener implements View.OnClickListener {

    private final CreateJoinGroupFragment fragment;
    private final TeamCreationActionRunner createTeamController;

    CreateGroupClickListener(CreateJoinGroupFragment fragment, TeamCreationActionRunner createTeamController) {
        this.fragment = fragment;
        this.createTeamController = createTeamController;
    }

    @Override
    public void onClick(View v) {
        // The tap is logged before start, so it is recorded even if starting throws.
        fragment.tracker.get().trackTap("first_team_prompt_get_started", "first_team_prompt", null);
        // Repeated taps are limited by showProgress disabling this button once the runner calls
        // onStart.
        createTeamController.start();
    }

}
