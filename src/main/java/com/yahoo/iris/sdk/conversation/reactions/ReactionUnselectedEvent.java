/*
 * Immutable event naming the item and the reaction type whose selection the user removed.
 */
package com.yahoo.iris.sdk.conversation.reactions;

import com.yahoo.iris.lib.Key;

public class ReactionUnselectedEvent {
    public final Key itemKey;
    public final Key typeKey;

    public ReactionUnselectedEvent(Key itemKey, Key typeKey) {
        this.itemKey = itemKey;
        this.typeKey = typeKey;
    }
}
