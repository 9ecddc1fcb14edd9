/*
 * Supplies a group's name for a bound value, or an empty string when the group is null.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.Group;
import com.yahoo.iris.lib.function.Func0;

final class GroupNameSupplier implements Func0 {
    private final Group group;

    @Override
    public final Object call() {
        return this.group == null ? "" : this.group.getName();
    }

    GroupNameSupplier(Group group) {
        this.group = group;
    }
}
