/*
 * Supplies the author label for the item. On each call it reads the shared item variable, casts
 * the raw value to Item and passes it, even when null, to the helper.
 */
package com.yahoo.iris.sdk.conversation.reply;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;

final class SenderNameFunc implements Func0<String> {
    private final ReplyItemHelper helper;
    private final Variable itemVariable;

    @Override
    public final String call() {
        return helper.getAuthorLabel((Item) itemVariable.get());
    }

    SenderNameFunc(ReplyItemHelper helper, Variable itemVariable) {
        this.helper = helper;
        this.itemVariable = itemVariable;
    }
}
