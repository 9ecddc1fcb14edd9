/*
 * Supplies the full display name of an item's author when called, or null when it was built with
 * no item, so it can back an observable field.
 */
package com.yahoo.iris.sdk.conversation.reactions.message_details;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func0;

final class AuthorNameProvider implements Func0 {
    private final Item item;

    @Override
    public final Object call() {
        // A null item gives null instead of a name.
        return item != null ? item.getAuthor().getFullDisplayName() : null;
    }

    AuthorNameProvider(Item item) {
        this.item = item;
    }
}
