/*
 * Returns the group's id on each call, or null when the group is null, so callers must handle a
 * null result.
 */
package com.yahoo.iris.sdk.home;

import com.yahoo.iris.lib.Group;
import com.yahoo.iris.lib.function.Func0;

final class GroupIdFunc implements Func0 {
    private final Group group;

    GroupIdFunc(Group group) {
        this.group = group;
    }

    @Override
    public final Object call() {
        Object groupId = null;
        if (group != null) {
            groupId = group.getGroupId();
        }
        return groupId;
    }
}
