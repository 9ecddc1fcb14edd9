/*
 * Wraps an item so that each call reads its author afresh; TeamCreatedViewModel passes it to
 * newVariable to build the author variable.
 */
package com.yahoo.iris.sdk.conversation.story;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func0;

final class AuthorFunc implements Func0 {
    private final Item item;

    private AuthorFunc(Item i) {
        item = i;
    }

    static Func0 of(Item item) {
        return new AuthorFunc(item);
    }

    @Override
    public final Object call() {
        return item.getAuthor();
    }
}
