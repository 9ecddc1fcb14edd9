/*
 * Reads the item variable when called and passes the item and activity to
 * ReplyItemHelper.getMessageText, the same call MessageTextFunc makes.
 */
package com.yahoo.iris.sdk.conversation.reply;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.IrisActivity;

/**
 * The rich message text for the item, or null when no item is held.
 */
final class MessageTextGetter implements Func0 {

    private final ReplyItemHelper helper;
    private final IrisActivity activity;
    private final Variable variable;

    MessageTextGetter(ReplyItemHelper helper, IrisActivity activity, Variable variable) {
        this.helper = helper;
        this.activity = activity;
        this.variable = variable;
    }

    @Override
    public final Object call() {
        // The result comes straight from the helper with no further handling.
        return helper.getMessageText(activity, (Item) variable.get());
    }
}
