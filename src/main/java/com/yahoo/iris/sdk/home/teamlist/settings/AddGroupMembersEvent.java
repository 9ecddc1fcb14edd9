/*
 * Event carrying a group key that ManageGroupMembersActivity uses to open the add-members screen.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import com.yahoo.iris.lib.Key;

public class AddGroupMembersEvent {
    public Key key;

    public AddGroupMembersEvent(Key key) {
        this.key = key;
    }
}
