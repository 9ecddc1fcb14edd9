/*
 * Supplies the link text colour for the item in the variable through the helper, which picks one
 * of two theme attributes depending on whether the item has blasts.
 */
package com.yahoo.iris.sdk.conversation.reply;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.IrisActivity;

final class LinkColorCallable implements Func0 {

    private final ReplyItemHelper helper;
    private final IrisActivity activity;
    private final Variable variable;

    LinkColorCallable(ReplyItemHelper helper, IrisActivity activity, Variable variable) {
        this.helper = helper;
        this.activity = activity;
        this.variable = variable;
    }

    @Override
    public final Object call() {
        return helper.getLinkColor(activity, (Item) variable.get());
    }
}
