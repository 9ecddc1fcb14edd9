/*
 * Stateless mapper that ignores its first argument and wraps the group with
 * HomeActivity.wrapGroup. The constructor is private, so INSTANCE is the single shared copy.
 */
package com.yahoo.iris.sdk.home;

import com.yahoo.iris.lib.Group;
import com.yahoo.iris.sdk.home.HomeActivity.GroupInfo;
import com.yahoo.iris.sdk.utils.functions.function.Function2;

/**
 * Maps a group to HomeActivity's GroupInfo.
 */
final class GroupKeyMapper implements Function2<Object, Group, GroupInfo> {
    static final Function2<Object, Group, GroupInfo> INSTANCE = new GroupKeyMapper();

    private GroupKeyMapper() {}

    @Override
    public GroupInfo call(Object actions, Group group) {
        return HomeActivity.wrapGroup(group);
    }
}
