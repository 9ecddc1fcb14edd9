/*
 * Item factory for the ReactionsSource built from a KeyModel. For each reaction, it takes the
 * pixel size and component from ReactionItemTransform and returns a
 * ManageReactionsViewHolder.ManageReactionModel tied to the source's key.
 */
package com.yahoo.iris.sdk.conversation.reactions.manage;

import com.yahoo.iris.lib.CustomReaction;
import com.yahoo.iris.sdk.conversation.reactions.picker.ManageReactionsViewHolder;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.functions.function.Function3;

final class TeamReactionItemFactory implements Function3 {
    private final ManageReactionsFragment.ReactionsSource source;

    @Override
    public final Object call(Object o, Object o1, Object o2) {
        CustomReaction reaction = (CustomReaction) o;
        Integer integer = (Integer) o1;
        ActivityComponent component = (ActivityComponent) o2;
        // Unlike ChannelReactionItemFactory, this factory passes no selection variable, which fits
        // the null selectedReactions of this form.
        return new ManageReactionsViewHolder.ManageReactionModel(component, reaction, integer, "group_reactions_view_reaction", "group_reactions", source.key);
    }

    TeamReactionItemFactory(ManageReactionsFragment.ReactionsSource source) {
        this.source = source;
    }
}
