/*
 * Produces an ActionsModel for one media item on demand, gated by a Boolean Variable. Each call
 * reads the condition afresh, so the result follows its current value rather than the value at
 * construction.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.lib.Variable;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.conversation.actions.ActionsModel;
import com.yahoo.iris.sdk.injection.ActivityComponent;

/**
 * Creates a conditional action.
 */
final class ConditionalMediaAction implements Func0<ActionsModel> {
    private final Variable<Boolean> condition;
    private final ActivityComponent conversation;
    private final Item item;
    private final ItemMedia media;

    @Override
    public final ActionsModel call() {
        // A false condition yields null rather than an empty model, so callers must treat null as
        // meaning no actions.
        return condition.get() ? new ActionsModel(conversation, item, media) : null;
    }

    ConditionalMediaAction(Variable<Boolean> condition, ActivityComponent conversation, Item item, ItemMedia media) {
        this.condition = condition;
        this.conversation = conversation;
        this.item = item;
        this.media = media;
    }
}
