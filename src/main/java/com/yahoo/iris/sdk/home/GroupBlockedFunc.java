/*
 * Computes on each call whether the group is a one-on-one whose other user is blocked, returning
 * false for a null group.
 */
package com.yahoo.iris.sdk.home;

import com.yahoo.iris.lib.Group;
import com.yahoo.iris.lib.User;
import com.yahoo.iris.lib.function.Func0;

final class GroupBlockedFunc implements Func0 {
    private final HomeActivity.GroupViewModel groupViewModel;
    private final Group group;

    GroupBlockedFunc(HomeActivity.GroupViewModel groupViewModel, Group group) {
        this.groupViewModel = groupViewModel;
        this.group = group;
    }

    @Override
    public final Object call() {
        boolean result = false;
        if (group != null) {
            User otherUser;
            // Order matters here: the other user is fetched only for one-on-one groups, and a null
            // other user yields false.
            result = group.getOneOnOne() && (otherUser = group.getDefaultGroupOtherUser()) != null
                    && otherUser.getBlocked();
        }
        return result;
    }
}
