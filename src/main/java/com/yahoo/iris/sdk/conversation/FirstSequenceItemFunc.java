/*
 * Returns the first element of a sequence as ConversationFragment.ItemInfo, or null when the
 * sequence is empty.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.Sequence;
import com.yahoo.iris.lib.function.Func0;

final class FirstSequenceItemFunc implements Func0<ConversationFragment.ItemInfo> {

    private final Sequence sequence;

    FirstSequenceItemFunc(Sequence sequence) {
        this.sequence = sequence;
    }

    @Override
    public ConversationFragment.ItemInfo call() {
        // The size check keeps get(0) from running on an empty sequence; the cast throws if the
        // first element is of another type.
        if (sequence.size() > 0) {
            return (ConversationFragment.ItemInfo) sequence.get(0);
        }
        return null;
    }
}
