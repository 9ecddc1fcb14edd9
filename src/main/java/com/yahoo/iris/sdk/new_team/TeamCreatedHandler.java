/*
 * On success, gives the listener the new group's key if the listener is still reachable through
 * the weak reference, then clears the runner field so that start can run again.
 */
package com.yahoo.iris.sdk.new_team;

import com.yahoo.iris.lib.function.Action1;

final class TeamCreatedHandler implements Action1<GroupActionRunner.GroupActionResult> {

    private final TeamCreationActionRunner runner;

    TeamCreatedHandler(TeamCreationActionRunner runner) {
        this.runner = runner;
    }

    @Override
    public void call(GroupActionRunner.GroupActionResult result) {
        if (runner.listenerRef.get() != null) {runner.listenerRef.get().onCreated(result.key);}
        runner.runner = null;
    }
}
