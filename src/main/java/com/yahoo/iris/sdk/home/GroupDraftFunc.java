/*
 * Reports whether the group is a draft, with a null group counting as not a draft; the boolean is
 * returned boxed.
 */
package com.yahoo.iris.sdk.home;

import com.yahoo.iris.lib.Group;
import com.yahoo.iris.lib.function.Func0;

final class GroupDraftFunc implements Func0 {
    private final Group group;

    GroupDraftFunc(Group group) {
        this.group = group;
    }

    @Override
    public final Object call() {
        return group != null && group.getIsDraft();
    }
}
