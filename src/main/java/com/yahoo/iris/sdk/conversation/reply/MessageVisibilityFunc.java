/*
 * Reads the variable's current item on each call and returns ReplyItemHelper.getMessageVisibility
 * for it, with no context needed.
 */
package com.yahoo.iris.sdk.conversation.reply;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;

/**
 * Computes the message visibility for the variable's current item.
 */
final class MessageVisibilityFunc implements Func0 {
    private final ReplyItemHelper helper;
    private final Variable variable;

    MessageVisibilityFunc(ReplyItemHelper helper, Variable variable) {
        this.helper = helper;
        this.variable = variable;
    }

    @Override
    public final Object call() {
        // A null item reaches the helper unchanged; any non-Item value fails the cast.
        return this.helper.getMessageVisibility((Item) this.variable.get());
    }
}
