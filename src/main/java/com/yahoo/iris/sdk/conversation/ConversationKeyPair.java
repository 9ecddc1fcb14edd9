/*
 * Immutable pair of two public Key fields set once by the constructor; nulls are accepted.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.Key;

public final class ConversationKeyPair {

    public final Key firstKey;
    public final Key secondKey;

    public ConversationKeyPair(Key firstKey, Key secondKey) {
        this.firstKey = firstKey;
        this.secondKey = secondKey;
    }
}
