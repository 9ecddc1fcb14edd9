/*
 * Carries a single Key to subscribers of this event.
 */
package com.yahoo.iris.sdk.conversation.reactions.picker;

import com.yahoo.iris.lib.Key;

public class ManageReactionsEvent {
    public final Key key;

    public ManageReactionsEvent(Key key) {
        this.key = key;
    }
}
