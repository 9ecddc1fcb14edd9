/*
 * Passes a group action error to the runner's onError handler, and drops the error when the runner
 * has been cancelled.
 */
package com.yahoo.iris.sdk.new_team;

import com.yahoo.iris.lib.function.Action1;

final class ErrorForwarder implements Action1<Exception> {

    private final GroupActionRunner runner;

    ErrorForwarder(GroupActionRunner runner) {
        this.runner = runner;
    }

    @Override
    public void call(Exception e) {
        if (runner.isCancelled()) { return; }
        runner.onError.call(e);
    }
}
