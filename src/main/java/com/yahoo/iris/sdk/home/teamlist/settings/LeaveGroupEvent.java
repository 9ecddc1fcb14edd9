/*
 * Event holding the key of a group to leave; it is constructed only within this package.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import com.yahoo.iris.lib.Key;

public class LeaveGroupEvent {
    public final Key key;

    LeaveGroupEvent(Key key) {
        this.key = key;
    }
}
