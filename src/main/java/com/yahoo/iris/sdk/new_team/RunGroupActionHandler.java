/*
 * Receives the loaded photo and starts the group action. It builds a GroupActionRunner with the
 * photo as avatar and attaches team-level success and error handlers. When the precondition checks
 * pass, it builds an ActionRunner whose result function creates the group and whose result and
 * error handlers forward through the runner's cancellation checks.
 */
package com.yahoo.iris.sdk.new_team;

import com.yahoo.iris.lib.ActionRunner;
import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.utils.ParcelableValue;
import com.yahoo.iris.sdk.utils.PreconditionUtils;
import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;

final class RunGroupActionHandler implements ActionCallback<ParcelableValue> {

    private final TeamCreationActionRunner runner;

    RunGroupActionHandler(TeamCreationActionRunner runner) {
        this.runner = runner;
    }

    @Override
    public void call(ParcelableValue result) {
        GroupActionRunner groupRunner = new GroupActionRunner(
                runner.appProvider.get(),
                runner.sessionProvider.get(),
                (result != null) ? result.value : null);
        groupRunner.onSuccess = new TeamCreatedHandler(runner);
        groupRunner.onError = new TeamCreationErrorHandler(runner);
        // The checks short-circuit, so the first failing check skips building the action. started
        // is set before build, so a second run on the same runner would fail the last check.
        if (PreconditionUtils.checkNotNull(groupRunner.onSuccess, "Requires valid then handler")
                && PreconditionUtils.checkNotNull(groupRunner.onError, "Requires valid error handler")
                && PreconditionUtils.checkCondition(!groupRunner.started, "Run already called on GroupActionRunner")) {
            groupRunner.started = true;
            ActionRunner.ActionRunnerBuilder builder = ActionRunner.<GroupActionRunner.GroupActionResult>withResult(groupRunner.session)
                    .setResultFunction(new CreateGroupFunc(groupRunner))
                    .setResultHandler(new SuccessForwarder(groupRunner));
            builder.errorHandler = new ErrorForwarder(groupRunner);
            // The finish handler closes the ActionRunner once it finishes.
            builder.finishHandler = (Action1<ActionRunner>) ActionRunner::close;
            builder.build();
        }
        // Replaces the runner that start stored; TeamCreatedHandler and TeamCreationErrorHandler
        // later set this field back to null.
        runner.runner = groupRunner;
    }
}
