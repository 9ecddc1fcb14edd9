/*
 * Builds a new ActionsModel for the item on each call, passing the activity component, the item
 * and null as the third argument.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func0;

final class ItemActionsFunc implements Func0 {
    private final com.yahoo.iris.sdk.injection.ActivityComponent screen;
    private final Item item;

    @Override
    public final Object call() {
        return new com.yahoo.iris.sdk.conversation.actions.ActionsModel(screen, item, null);
    }

    ItemActionsFunc(com.yahoo.iris.sdk.injection.ActivityComponent screen, Item item) {
        this.screen = screen;
        this.item = item;
    }
}
