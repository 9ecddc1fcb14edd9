/*
 * Forwards a completed removal result to performRemove, together with the RemoveMemberEvent
 * captured at construction.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import com.yahoo.iris.lib.Actions;
import com.yahoo.iris.lib.function.Action2;

final class RemoveMemberResultHandler implements Action2 {
    private final RemoveMemberEvent event;

    RemoveMemberResultHandler(RemoveMemberEvent event) {
        this.event = event;
    }

    @Override
    public final void call(final Object actions, final Object ignored) {
        // The first argument must be an Actions instance; the second is discarded.
        ManageTeamMembersActivity.TeamMembersEventSubscriber.performRemove(event, (Actions) actions);
    }
}
