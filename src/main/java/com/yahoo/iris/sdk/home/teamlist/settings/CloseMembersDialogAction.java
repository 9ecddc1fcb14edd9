/*
 * A callback that closes the activity's presenterCache when invoked. The null check makes the call
 * a no-op while that field is null.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import com.yahoo.iris.lib.function.Action0;

/* package */ final class CloseMembersDialogAction implements Action0 {

    private final ManageGroupMembersActivity activity;

    /* package */ CloseMembersDialogAction(final ManageGroupMembersActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void call() {
        if (activity.presenterCache != null) {
            activity.presenterCache.close();
        }
    }
}
