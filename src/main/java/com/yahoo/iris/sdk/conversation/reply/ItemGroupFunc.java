/*
 * Describes the group of the item held in a Variable with GroupUtils.describeGroupType. It returns
 * null while the Variable is empty instead of casting and dereferencing.
 */
package com.yahoo.iris.sdk.conversation.reply;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.GroupUtils;

final class ItemGroupFunc implements Func0 {
    private final Variable variable;

    ItemGroupFunc(Variable variable) {
        this.variable = variable;
    }

    @Override
    public final Object call() {
        if (variable.get() != null) {
            return GroupUtils.describeGroupType(((Item) variable.get()).getGroup());
        }
        return null;
    }
}
