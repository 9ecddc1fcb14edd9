/*
 * Resolves the media model held in the variable to its Item, looked up by the model's key, or
 * yields null when there is no variable or no value.
 */
package com.yahoo.iris.sdk.conversation.reply;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.utils.ConversationItemHelper;

final class ItemFromVariable implements Func0 {

    private final ReplyCardViewModel viewModel;
    private final Variable variable;

    ItemFromVariable(ReplyCardViewModel viewModel, Variable variable) {
        this.viewModel = viewModel;
        this.variable = variable;
    }

    @Override
    public final Object call() {
        if (variable == null || variable.get() == null) {
            return null;
        } else {
            // The held value must be a ConversationItemHelper.MediaModel, and only its key is used
            // for the Item.get lookup.
            ConversationItemHelper.MediaModel mediaModel = (ConversationItemHelper.MediaModel) variable.get();
            return Item.get(mediaModel.key);
        }
    }
}
