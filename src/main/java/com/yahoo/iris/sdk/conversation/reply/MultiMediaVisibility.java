/*
 * Supplies the multi-media visibility for the held item; the helper checks for a total media count
 * above one, so a null or single-media item gives the false case.
 */
package com.yahoo.iris.sdk.conversation.reply;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;

/**
 * The visibility for more than one media entry only.
 */
final class MultiMediaVisibility implements Func0 {

    private final ReplyItemHelper helper;
    private final Variable variable;

    MultiMediaVisibility(ReplyItemHelper helper, Variable variable) {
        this.helper = helper;
        this.variable = variable;
    }

    @Override
    public final Object call() {
        return helper.getMultiMediaVisibility((Item) variable.get());
    }
}
