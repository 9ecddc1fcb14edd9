/*
 * Creates a new ActionsModel for the item from the activity component on each call, with null as
 * the third argument. ReactionsViewModel wraps it in a variable and hands it to the add-reaction
 * model.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func0;

final class ReactionActionsFunc implements Func0 {
    private final ReactionsViewModel viewModel;
    private final com.yahoo.iris.sdk.injection.ActivityComponent component;
    private final Item item;

    @Override
    public final Object call() {
        return new com.yahoo.iris.sdk.conversation.actions.ActionsModel(component, item, null);
    }

    ReactionActionsFunc(ReactionsViewModel viewModel, com.yahoo.iris.sdk.injection.ActivityComponent component, Item item) {
        this.viewModel = viewModel;
        this.component = component;
        this.item = item;
    }
}
