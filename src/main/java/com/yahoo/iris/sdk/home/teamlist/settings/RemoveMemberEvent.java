/*
 * Event holding the key of a member to remove; both member screens handle it.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import com.yahoo.iris.lib.Key;

public class RemoveMemberEvent {
    final Key key;

    RemoveMemberEvent(Key key) {
        this.key = key;
    }
}
