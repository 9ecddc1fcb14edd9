/*
 * Event holding the key of a direct message; it is constructed only within this package.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import com.yahoo.iris.lib.Key;

public class ClearDirectMessageEvent {
    public final Key key;

    ClearDirectMessageEvent(Key key) {
        this.key = key;
    }
}
