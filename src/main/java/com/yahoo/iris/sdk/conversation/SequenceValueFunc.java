/*
 * Reports whether a sequence is empty. From outside the class it is created only through the of
 * factory, because the constructor is private.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.Sequence;
import com.yahoo.iris.lib.function.Func0;

final class SequenceValueFunc implements Func0<Boolean> {

    private final Sequence sequence;

    private SequenceValueFunc(Sequence sequence) {
        this.sequence = sequence;
    }

    static Func0<Boolean> of(Sequence sequence) {
        return new SequenceValueFunc(sequence);
    }

    @Override
    public Boolean call() {
        // isEmpty is called again on each call, so the result follows later changes to the
        // sequence.
        return sequence.isEmpty();
    }
}
