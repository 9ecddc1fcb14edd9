/*
 * Action for the react row. It posts a ShowReactionsPickerEvent carrying the item's model on the
 * lazily provided EventBus2, where subscribers to that bus receive it.
 */
package com.yahoo.iris.sdk.conversation.actions;

import com.yahoo.iris.sdk.conversation.reactions.picker.ShowReactionsPickerEvent;
import com.yahoo.iris.sdk.utils.functions.action.Action;

final class ReactionsPickerAction implements Action {
    private final ActionsFragment fragment;
    private final ActionsModel model;

    ReactionsPickerAction(ActionsFragment fragment, ActionsModel model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public final void call() {
        fragment.reactionsPickerProvider.get().post(new ShowReactionsPickerEvent(model));
    }
}
