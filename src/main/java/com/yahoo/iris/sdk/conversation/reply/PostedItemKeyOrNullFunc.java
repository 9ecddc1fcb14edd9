/*
 * Reads the posted item key of the item held in a Variable. It returns null when either the
 * Variable reference or its current value is null, and otherwise casts the value to Item.
 */
package com.yahoo.iris.sdk.conversation.reply;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;

final class PostedItemKeyOrNullFunc implements Func0 {
    private final Variable variable;

    PostedItemKeyOrNullFunc(Variable variable) {
        this.variable = variable;
    }

    @Override
    public final Object call() {
        if (variable == null || variable.get() == null) {
            return null;
        }
        return ((Item) variable.get()).getPostedItemKey();
    }
}
