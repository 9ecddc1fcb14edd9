/*
 * Event with final fields pairing a key with a display name; only this package constructs it.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import com.yahoo.iris.lib.Key;

public class BlockEvent {
    public final Key key;
    public final String displayName;

    BlockEvent(Key key, String displayName) {
        this.key = key;
        this.displayName = displayName;
    }
}
