/*
 * Builds the actions model for an item from the shared optional media variable.
 * ConversationMediaViewModel wraps it in a variable and hands that to its reactions-picker
 * trigger.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.conversation.actions.ActionsModel;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.functions.CompatOptional;

final class MediaActionFunc implements Func0 {

    private final ActivityComponent screen;
    private final Item item;
    private final Variable variable;
    MediaActionFunc(ActivityComponent screen, Item item, Variable variable) {
        this.screen = screen;
        this.item = item;
        this.variable = variable;
    }

    @Override
    public final Object call() {
        // An empty optional reaches ActionsModel as a null media. The variable must hold a
        // CompatOptional, or the cast fails.
        return new ActionsModel(screen, item, (ItemMedia) ((CompatOptional) variable.get()).orElse(null));
    }
}
