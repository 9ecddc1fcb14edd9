/*
 * Same shape as FirstSequenceItemFunc but casts the first element to Key; an empty sequence yields
 * null without any index lookup.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.Sequence;
import com.yahoo.iris.lib.function.Func0;

final class FirstSequenceKeyFunc implements Func0<Key> {
    private final Sequence sequence;
    FirstSequenceKeyFunc(Sequence sequence) {
        this.sequence = sequence;
    }

    @Override
    public Key call() {
        if (sequence.size() > 0) {
            return (Key) sequence.get(0);
        }
        return null;
    }
}
