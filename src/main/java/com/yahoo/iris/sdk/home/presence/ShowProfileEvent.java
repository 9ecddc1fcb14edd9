/*
 * An event carrying the Key of the profile to show.
 */
package com.yahoo.iris.sdk.home.presence;

import com.yahoo.iris.lib.Key;

public class ShowProfileEvent {

    public final Key key;

    public ShowProfileEvent(Key key) {
        this.key = key;
    }
}
