/*
 * Event holding the key of a renamed team or channel together with its new name.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import com.yahoo.iris.lib.Key;

public class TeamOrChannelNameEditedEvent {
    public final Key key;
    public final String newName;

    TeamOrChannelNameEditedEvent(Key key, String newName) {
        this.key = key;
        this.newName = newName;
    }
}
