/*
 * Reads the variable's current item on each call and returns
 * ReplyItemHelper.getMultiMediaVisibility for it, with no context needed.
 */
package com.yahoo.iris.sdk.conversation.reply;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;

/**
 * Computes the multi-media visibility for the variable's current item.
 */
final class MultiMediaVisibilityFunc implements Func0 {
    private final ReplyItemHelper helper;
    private final Variable variable;

    MultiMediaVisibilityFunc(ReplyItemHelper helper, Variable variable) {
        this.helper = helper;
        this.variable = variable;
    }

    @Override
    public final Object call() {
        // A null item reaches the helper unchanged; any non-Item value fails the cast with
        // ClassCastException.
        return this.helper.getMultiMediaVisibility((Item) this.variable.get());
    }
}
