package com.yahoo.iris.sdk.conversation.reply;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.IrisActivity;

/**
 * Computes the message text for the variable's current item, using the activity for resources.
 */
final class ItemSummaryFunc implements Func0 {
    private final ReplyItemHelper helper;
    private final IrisActivity context;
    private final Variable variable;

    ItemSummaryFunc(ReplyItemHelper helper, IrisActivity context, Variable variable) {
        this.helper = helper;
        this.context = context;
        this.variable = variable;
    }

    @Override
    public final Object call() {
        return this.helper.getMessageText(this.context, (Item) this.variable.get());
    }
}
