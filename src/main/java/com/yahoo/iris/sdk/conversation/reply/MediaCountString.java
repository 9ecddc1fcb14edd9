/*
 * Renders the item's total media count as a string, for example "3"; an empty variable gives "0"
 * because countMedia treats a null item as zero.
 */
package com.yahoo.iris.sdk.conversation.reply;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;

final class MediaCountString implements Func0 {

    private final ReplyItemHelper helper;
    private final Variable variable;

    MediaCountString(ReplyItemHelper helper, Variable variable) {
        this.helper = helper;
        this.variable = variable;
    }

    @Override
    public final Object call() {
        return String.valueOf(ReplyItemHelper.countMedia((Item) variable.get()));
    }
}
