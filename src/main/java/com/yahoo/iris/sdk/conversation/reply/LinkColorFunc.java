/*
 * Deferred call that reads the variable's current item and returns whatever
 * ReplyItemHelper.getLinkColor gives for it.
 */
package com.yahoo.iris.sdk.conversation.reply;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.IrisActivity;

/**
 * Computes the link color for the variable's current item, using the activity for theme lookup.
 */
final class LinkColorFunc implements Func0 {
    private final ReplyItemHelper helper;
    private final IrisActivity context;
    private final Variable variable;

    LinkColorFunc(ReplyItemHelper helper, IrisActivity context, Variable variable) {
        this.helper = helper;
        this.context = context;
        this.variable = variable;
    }

    @Override
    public final Object call() {
        // A null value passes the cast and goes to the helper unchanged; a non-Item value throws
        // ClassCastException.
        return this.helper.getLinkColor(this.context, (Item) this.variable.get());
    }
}
