/*
 * Returns true when the sequence holds at least one item; the typing indicator stores this in its
 * variable named isEmpty.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.Sequence;
import com.yahoo.iris.lib.function.Func0;

final class HasItemsFunc implements Func0 {

    private final Sequence sequence;

    HasItemsFunc(Sequence sequence) {
        this.sequence = sequence;
    }

    @Override
    public Object call() {
        return !sequence.isEmpty();
    }
}
