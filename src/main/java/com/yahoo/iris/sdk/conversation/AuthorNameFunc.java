/*
 * Reactive function that yields the display name of the item's author, looked up through the
 * screen's author provider on every call.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func0;

final class AuthorNameFunc implements Func0 {

    private final ItemStateViewModel screen;
    private final Item item;
    AuthorNameFunc(ItemStateViewModel screen, Item item) {
        this.screen = screen;
        this.item = item;
    }

    @Override
    public final Object call() {
        return screen.authorProvider.get().getDisplayName(item.getAuthor());
    }
}
