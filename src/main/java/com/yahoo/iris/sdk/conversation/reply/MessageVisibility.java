/*
 * Maps the held item's message to a visibility code through the helper, which passes true only for
 * a non-null item with non-empty message text.
 */
package com.yahoo.iris.sdk.conversation.reply;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;

final class MessageVisibility implements Func0 {

    private final ReplyItemHelper helper;
    private final Variable variable;

    MessageVisibility(ReplyItemHelper helper, Variable variable) {
        this.helper = helper;
        this.variable = variable;
    }

    @Override
    public final Object call() {
        return helper.getMessageVisibility((Item) variable.get());
    }
}
