/*
 * On each call, reads the variable's current value, casts it to Item and returns the helper's
 * rich-media visibility for it. A non-Item value makes the cast throw ClassCastException.
 */
package com.yahoo.iris.sdk.conversation.reply;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;

/**
 * The rich-media visibility: multiple media, a GIF, or a video.
 */
final class RichMediaVisibility implements Func0 {

    private final ReplyItemHelper helper;
    private final Variable variable;

    RichMediaVisibility(ReplyItemHelper helper, Variable variable) {
        this.helper = helper;
        this.variable = variable;
    }

    @Override
    public final Object call() {
        return helper.getRichMediaVisibility((Item) variable.get());
    }
}
