/*
 * Performs the same computation as RichMediaVisibility. Each call casts the variable's current
 * value to Item and asks the helper for its rich-media visibility, so the result tracks later
 * changes to the variable.
 */
package com.yahoo.iris.sdk.conversation.reply;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;

/**
 * Computes the rich-media visibility for the variable's current item.
 */
final class RichMediaVisibilityFunc implements Func0 {
    private final ReplyItemHelper helper;
    private final Variable variable;

    RichMediaVisibilityFunc(ReplyItemHelper helper, Variable variable) {
        this.helper = helper;
        this.variable = variable;
    }

    @Override
    public final Object call() {
        return this.helper.getRichMediaVisibility((Item) this.variable.get());
    }
}
