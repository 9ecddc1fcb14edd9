package com.yahoo.iris.lib;

import com.yahoo.iris.lib.function.Func0;

/**
 * Reads the state of a started member removal task; as the source of a variable it follows the task
 * from ACTIVE to its result.
 */
public final class ActionResultHandle implements Func0<Actions.ResultCode> {
    private final Actions actions;
    private final long taskRef;

    public ActionResultHandle(Actions actions, long taskRef) {
        this.actions = actions;
        this.taskRef = taskRef;
    }

    @Override
    public final Actions.ResultCode call() {
        // The native status is asked for on every call, so each read sees the task's current
        // state, mapped by ResultCode.fromCode.
        return Actions.ResultCode.fromCode(actions.nativeGetRemoveGroupMemberTaskStatus(taskRef));
    }
}
