/*
 * Builds a new team inside an Actions call. It sets up the draft group as a public lounge named
 * with the default channel string and sends it, names the team, sets its picture, adds the
 * members, then commits through the runner and sends the draft team, returning the group key. A
 * cancellation check comes before each stage, and any check that finds the runner cancelled
 * returns null at once.
 */
package com.yahoo.iris.sdk.new_team;

import android.text.TextUtils;

import com.yahoo.iris.lib.Actions;
import com.yahoo.iris.lib.Contact;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.Team;
import com.yahoo.iris.lib.function.Func1;
import com.yahoo.mobile.client.android.mischief.R;

final class CreateGroupFunc implements Func1<Actions, GroupActionRunner.GroupActionResult> {

    private final GroupActionRunner runner;

    CreateGroupFunc(GroupActionRunner runner) {
        this.runner = runner;
    }

    @Override
    public GroupActionRunner.GroupActionResult call(Actions actions) {
        if (runner.isCancelled()) { return null; }

        // Create default group
        Team team = actions.getDraftTeam();
        Key teamKey = team.getKey();
        Key group = actions.getDraftGroup().getKey();
        actions.nativeSetGroupIsLounge(group.getData(), true);
        actions.setGroupTeam(group, teamKey);
        actions.setGroupName(group, runner.context.getString(R.string.mischief_conversation_default_channel_name_general));
        actions.setGroupIsPrivate(group, false);
        actions.sendDraft(group);

        // Set the title and name
        if (runner.isCancelled()) { return null; }
        // When the runner's title is null or empty, the name is the onboarding title string
        // formatted with the current user's full display name.
        actions.setTeamName(teamKey, !TextUtils.isEmpty(runner.title) ? runner.title : runner.context.getString(R.string.mischief_onboarding_group_created_title, team.getMe().getUser().getFullDisplayName()));

        // Set the photo
        if (runner.isCancelled()) { return null; }
        if (runner.avatar != null) {
            actions.setTeamPicture(teamKey, runner.avatar);
        }

        // Add all the user specified contacts
        if (runner.members != null) {
            for (Contact contact : runner.members) {
                if (runner.isCancelled()) { return null; }
                actions.addTeamMember(teamKey, contact);
            }
        }

        // Send it out
        if (runner.isCancelled()) { return null; }
        // tryCommit checks for cancellation and marks the runner committed under one lock, so the
        // check and the commit happen as a single step; once it returns true, no later check in
        // this method can stop the send.
        if (!runner.tryCommit()) { return null; }
        actions.nativeSendDraftTeam(teamKey.getData());

        return new GroupActionRunner.GroupActionResult(group);
    }
}
