package com.yahoo.iris.sdk.conversation.reactions.manage;

import com.yahoo.iris.lib.Key;

/**
 * Posted when the removal of a custom reaction is confirmed; carries the reaction's key.
 */
public class RemoveCustomReactionEvent {
    /**
     * The removal handler calls getData() on this key, so it must not be null.
     */
    public final Key reactionKey;

    public RemoveCustomReactionEvent(Key reactionKey) {
        this.reactionKey = reactionKey;
    }
}
