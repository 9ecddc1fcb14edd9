/*
 * Immutable event naming the item and the reaction type the user chose.
 */
package com.yahoo.iris.sdk.conversation.reactions;

import com.yahoo.iris.lib.Key;

public class ReactionSelectedEvent {
    public final Key itemKey;
    public final Key typeKey;

    public ReactionSelectedEvent(Key itemKey, Key typeKey) {
        this.itemKey = itemKey;
        this.typeKey = typeKey;
    }
}
