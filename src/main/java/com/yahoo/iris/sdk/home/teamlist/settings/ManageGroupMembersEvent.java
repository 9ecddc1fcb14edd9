/*
 * Event holding a group's key, name and privacy flag, the same arguments
 * ManageGroupMembersActivity.start takes.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import com.yahoo.iris.lib.Key;

public class ManageGroupMembersEvent {
    public Key key;
    public String name;
    public boolean isPrivate;

    ManageGroupMembersEvent(Key key, String name, boolean isPrivate) {
        this.key = key;
        this.name = name;
        this.isPrivate = isPrivate;
    }
}
