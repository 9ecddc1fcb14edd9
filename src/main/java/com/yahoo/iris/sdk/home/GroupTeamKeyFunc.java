/*
 * Returns the key of the group's team on each call, or null when either the group or its team is
 * null.
 */
package com.yahoo.iris.sdk.home;

import com.yahoo.iris.lib.Group;
import com.yahoo.iris.lib.function.Func0;

final class GroupTeamKeyFunc implements Func0 {
    private final Group group;

    GroupTeamKeyFunc(Group group) {
        this.group = group;
    }

    @Override
    public final Object call() {
        Object result = null;
        if (group != null && group.getTeam() != null) {
            result = group.getTeam().getKey();
        }
        return result;
    }
}
