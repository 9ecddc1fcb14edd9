/*
 * Supplies the ActionsModel for a media drawer entry. Each call builds a new ActionsModel from the
 * stored component, item and media when the stored condition is true, and returns null otherwise,
 * so callers must treat null as no action. Nothing is cached between calls.
 */
package com.yahoo.iris.sdk.conversation;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.ItemMedia;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.conversation.actions.ActionsModel;
import com.yahoo.iris.sdk.injection.ActivityComponent;

/**
 * Creates an action as necessary.
 */
final class MediaDrawerActionFunc implements Func0<ActionsModel> {
    private final boolean condition;
    private final ActivityComponent component;
    private final Item item;
    private final ItemMedia itemMedia;

    @Override
    public final ActionsModel call() {
        // The condition is fixed at construction, unlike ConditionalMediaAction, which reads it on
        // each call.
        return condition ? new ActionsModel(component, item, itemMedia) : null;
    }

    MediaDrawerActionFunc(boolean condition, ActivityComponent component, Item item, ItemMedia itemMedia) {
        this.condition = condition;
        this.component = component;
        this.item = item;
        this.itemMedia = itemMedia;
    }
}
