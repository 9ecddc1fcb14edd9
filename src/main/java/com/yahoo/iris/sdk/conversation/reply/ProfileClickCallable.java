/*
 * Produces a listener that posts a show-profile event for the held item's author, or null when the
 * variable holds no item.
 */
package com.yahoo.iris.sdk.conversation.reply;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;

final class ProfileClickCallable implements Func0 {

    private final ReplyItemHelper helper;
    private final Variable variable;

    ProfileClickCallable(ReplyItemHelper helper, Variable variable) {
        this.helper = helper;
        this.variable = variable;
    }

    @Override
    public final Object call() {
        return helper.getProfileClickListener((Item) variable.get());

    }
}
