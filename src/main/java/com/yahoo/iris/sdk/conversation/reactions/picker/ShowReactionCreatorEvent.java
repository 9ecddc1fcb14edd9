/*
 * Carries a single Key to subscribers of this event.
 */
package com.yahoo.iris.sdk.conversation.reactions.picker;

import com.yahoo.iris.lib.Key;

public class ShowReactionCreatorEvent {
    public final Key key;

    public ShowReactionCreatorEvent(Key key) {
        this.key = key;
    }
}
