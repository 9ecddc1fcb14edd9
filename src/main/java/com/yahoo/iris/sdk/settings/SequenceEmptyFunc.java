/*
 * Wraps a Sequence so that its emptiness is read each time call() runs, not when of() creates the
 * function; of is the only way to build one, since the constructor is private.
 */
package com.yahoo.iris.sdk.settings;

import com.yahoo.iris.lib.Sequence;
import com.yahoo.iris.lib.function.Func0;

/**
 * Yields whether the sequence is empty.
 */
final class SequenceEmptyFunc implements Func0<Boolean> {

    private final Sequence sequence;

    private SequenceEmptyFunc(Sequence sequence) {
        this.sequence = sequence;
    }

    static Func0<Boolean> of(Sequence sequence) {
        return new SequenceEmptyFunc(sequence);
    }

    @Override
    public final Boolean call() {
        // Gives true for an empty sequence.
        return sequence.isEmpty();
    }
}
