/*
 * Mapping used by ReactionsSource.loadReactions for each active reaction. It calls the chosen item
 * factory with the reaction, a fixed pixel size and the activity component, and returns the result
 * as a reaction view model.
 */
package com.yahoo.iris.sdk.conversation.reactions.manage;

import com.yahoo.iris.lib.CustomReaction;
import com.yahoo.iris.lib.function.Func1;
import com.yahoo.iris.sdk.conversation.reactions.BaseReactionHolder;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.functions.function.Function3;

final class ReactionItemTransform implements Func1 {
    private final Function3 itemFactory;
    private final int size;
    private final ActivityComponent component;

    @Override
    public final Object call(Object o) {
        // size is autoboxed to the Integer the factories expect. The cast throws
        // ClassCastException if a factory returns another type.
        return (BaseReactionHolder.ViewModel) itemFactory.call((CustomReaction) o, size, component);
    }

    ReactionItemTransform(Function3 itemFactory, int size, ActivityComponent component) {
        this.itemFactory = itemFactory;
        this.size = size;
        this.component = component;
    }
}
