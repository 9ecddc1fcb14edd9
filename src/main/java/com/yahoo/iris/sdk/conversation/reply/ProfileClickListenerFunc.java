/*
 * Defers the profile click listener lookup. Each call reads the variable's current value, casts it
 * to Item and returns whatever the helper's getProfileClickListener gives for it.
 */
package com.yahoo.iris.sdk.conversation.reply;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;

/**
 * Computes the profile click listener for the item currently held in the variable.
 */
final class ProfileClickListenerFunc implements Func0 {
    private final ReplyItemHelper helper;
    /**
     * Read on every call rather than at construction, so the result follows later changes to the
     * variable.
     */
    private final Variable variable;

    ProfileClickListenerFunc(ReplyItemHelper helper, Variable variable) {
        this.helper = helper;
        this.variable = variable;
    }

    @Override
    public final Object call() {
        // The cast fails if the variable holds anything other than an Item; null passes through.
        return helper.getProfileClickListener((Item) variable.get());
    }
}
