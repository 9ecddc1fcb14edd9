/*
 * Wraps the clearing of the picker's shared selection as an Action0 so it can be handed to
 * Session.dispatchCallback.
 */
package com.yahoo.iris.sdk.conversation.reactions.picker;

import com.yahoo.iris.lib.function.Action0;

/**
 * Clears the current reaction selection of the picker.
 */
final class ClearSelectionAction implements Action0 {
    private final AddCustomReactionViewHolder.AddCustomReactionModel model;

    ClearSelectionAction(AddCustomReactionViewHolder.AddCustomReactionModel model) {
        this.model = model;
    }

    @Override
    public void call() {
        model.selection.setValue(null);
    }
}
