/*
 * Reads the current item from the variable, counts its media with the static
 * ReplyItemHelper.countMedia, and converts the int with String.valueOf.
 */
package com.yahoo.iris.sdk.conversation.reply;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;

/**
 * Produces the media count as a string, for example 3 becomes "3".
 */
final class MediaCountStringFunc implements Func0 {
    private final ReplyItemHelper helper;
    /**
     * Read on each call, so the string follows the variable's latest item.
     */
    private final Variable variable;

    MediaCountStringFunc(ReplyItemHelper helper, Variable variable) {
        this.helper = helper;
        this.variable = variable;
    }

    @Override
    public final Object call() {
        // The helper field is unused because countMedia is static.
        return String.valueOf(ReplyItemHelper.countMedia((Item) variable.get()));
    }
}
