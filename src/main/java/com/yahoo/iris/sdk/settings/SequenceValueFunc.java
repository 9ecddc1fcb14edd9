package com.yahoo.iris.sdk.settings;

import com.yahoo.iris.lib.Sequence;
import com.yahoo.iris.lib.function.Func0;

/**
 * Despite the name, this yields whether the sequence is empty, not a value from it.
 */
final class SequenceValueFunc implements Func0<Boolean> {

    private final Sequence sequence;

    private SequenceValueFunc(Sequence sequence) {
        this.sequence = sequence;
    }

    static Func0<Boolean> of(Sequence sequence) {
        return new SequenceValueFunc(sequence);
    }

    @Override
    public final Boolean call() {
        // Gives true for an empty sequence.
        return sequence.isEmpty();
    }
}
