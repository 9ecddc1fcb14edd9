/*
 * Binding function that yields the send-state alpha for an item from
 * ConversationItemHelper.sendStateAlpha. The owning MessageViewModel supplies the helper provider.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.ConversationItemHelper;

final class BindItemFunc implements Func0 {
    private final MessageViewModel binder;
    private final com.yahoo.iris.sdk.IrisActivity context;
    private final Item item;

    @Override
    public final Object call() {
        binder.itemHelperProvider.get();
        // sendStateAlpha is static and takes the activity as context and the item whose send state
        // it inspects.
        return ConversationItemHelper.sendStateAlpha(context, item);
    }

    BindItemFunc(MessageViewModel viewModel, com.yahoo.iris.sdk.IrisActivity context, Item item) {
        this.binder = viewModel;
        this.context = context;
        this.item = item;
    }
}
