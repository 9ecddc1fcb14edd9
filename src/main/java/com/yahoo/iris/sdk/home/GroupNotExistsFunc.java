/*
 * Returns true only when a group is given, no forced load is pending and the group no longer
 * exists.
 */
package com.yahoo.iris.sdk.home;

import com.yahoo.iris.lib.Group;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.home.HomeActivity.GroupViewModel;

/**
 * Evaluates whether the group no longer exists, then clears the force-load flag.
 */
final class GroupNotExistsFunc implements Func0<Boolean> {
    private final GroupViewModel viewModel;
    private final Group group;

    GroupNotExistsFunc(GroupViewModel viewModel, Group group) {
        this.viewModel = viewModel;
        this.group = group;
    }

    @Override
    public Boolean call() {
        // The result is computed before forceLoad is cleared, so the call that consumes a pending
        // forced load returns false; later calls check whether the group exists.
        boolean val = (group != null && !viewModel.forceLoad && !group.getExists());
        if (viewModel.forceLoad) {
            viewModel.forceLoad = false;
        }
        return val;
    }
}
