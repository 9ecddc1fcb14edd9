/*
 * Gives the media visibility of the held item; the helper passes true to the visibility mapping
 * when the item has any counted media or is a GIF.
 */
package com.yahoo.iris.sdk.conversation.reply;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;

final class MediaCountVisibility implements Func0 {

    private final ReplyItemHelper helper;
    private final Variable variable;

    MediaCountVisibility(ReplyItemHelper helper, Variable variable) {
        this.helper = helper;
        this.variable = variable;
    }

    @Override
    public final Object call() {
        return helper.getMediaVisibility((Item) variable.get());
    }
}
