/*
 * Passes a group action result to the runner's onSuccess handler unless the runner has been
 * cancelled, in which case the result is dropped.
 */
package com.yahoo.iris.sdk.new_team;

import com.yahoo.iris.lib.function.Action1;

final class SuccessForwarder implements Action1<GroupActionRunner.GroupActionResult> {

    private final GroupActionRunner runner;

    SuccessForwarder(GroupActionRunner runner) {
        this.runner = runner;
    }

    @Override
    public void call(GroupActionRunner.GroupActionResult result) {
        if (runner.isCancelled()) { return; }
        runner.onSuccess.call(result);
    }
}
