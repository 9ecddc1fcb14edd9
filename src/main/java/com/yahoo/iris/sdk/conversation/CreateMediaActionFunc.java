/*
 * Builds a new ActionsModel on each call, pairing the activity component and item with whatever
 * media the variable holds at that moment.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.conversation.actions.ActionsModel;
import com.yahoo.iris.sdk.injection.ActivityComponent;

final class CreateMediaActionFunc implements Func0 {
    private final ActivityComponent activityComponent;
    private final Item item;
    private final Variable mediaVariable;

    CreateMediaActionFunc(ActivityComponent activityComponent, Item item, Variable mediaVariable) {
        this.activityComponent = activityComponent;
        this.item = item;
        this.mediaVariable = mediaVariable;
    }

    @Override // com.yahoo.iris.lib.function.Func0
    public final Object call() {
        ItemMedia itemMedia = null;
        // With no variable, the model gets a null ItemMedia. Otherwise the variable's current
        // value is cast to ItemMedia, so the variable must hold that type or null.
        if (mediaVariable != null) {
            itemMedia = (ItemMedia) mediaVariable.get();
        }
        return new ActionsModel(activityComponent, item, itemMedia);
    }
}
