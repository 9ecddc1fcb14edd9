/*
 * Produces the author label of whichever item the variable currently holds by delegating to the
 * shared reply helper.
 */
package com.yahoo.iris.sdk.conversation.reply;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;

final class AuthorLabelCallable implements Func0 {

    private final ReplyItemHelper helper;
    private final Variable variable;

    AuthorLabelCallable(ReplyItemHelper helper, Variable variable) {
        this.helper = helper;
        this.variable = variable;
    }

    @Override
    public final Object call() {
        // A null item, or one with no author, yields a null label from the helper.
        return helper.getAuthorLabel((Item) variable.get());
    }
}
