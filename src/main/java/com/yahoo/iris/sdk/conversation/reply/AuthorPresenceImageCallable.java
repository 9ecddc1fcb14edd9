/*
 * Deferred lookup that reads the variable's current value, casts it to Item, and asks
 * ReplyItemHelper for the author's presence image with the activity as context.
 */
package com.yahoo.iris.sdk.conversation.reply;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.IrisActivity;

/**
 * The author's presence avatar, or null without an item.
 */
final class AuthorPresenceImageCallable implements Func0 {

    private final ReplyItemHelper helper;
    private final IrisActivity activity;
    private final Variable variable;

    AuthorPresenceImageCallable(ReplyItemHelper helper, IrisActivity activity, Variable variable) {
        this.helper = helper;
        this.activity = activity;
        this.variable = variable;
    }

    @Override
    public final Object call() {
        // The variable must hold an Item or null; any other type fails the cast with
        // ClassCastException.
        return helper.getAuthorPresenceImage(activity, ((Item) variable.get()));
    }
}
