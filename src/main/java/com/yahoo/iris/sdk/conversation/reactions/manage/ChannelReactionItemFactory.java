/*
 * Item factory for the ReactionsSource built from an ItemMediaModel. ReactionItemTransform calls
 * it with each active reaction, the pixel item size and the activity component, and it returns a
 * ReactionPickerItem.ReactionItemViewModel. Every item gets its source's one selectedReactions
 * variable, so all items read and write a single shared selection.
 */
package com.yahoo.iris.sdk.conversation.reactions.manage;

import com.yahoo.iris.lib.CustomReaction;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.MutableVariable;
import com.yahoo.iris.sdk.conversation.reactions.BaseReactionHolder;
import com.yahoo.iris.sdk.conversation.reactions.picker.ReactionPickerItem;
import com.yahoo.iris.sdk.injection.ActivityComponent;
import com.yahoo.iris.sdk.utils.ConversationItemHelper;
import com.yahoo.iris.sdk.utils.PhotoLoader;
import com.yahoo.iris.sdk.utils.functions.function.Function3;

final class ChannelReactionItemFactory implements Function3 {
    private final ManageReactionsFragment.ReactionsSource source;
    private final ConversationItemHelper.ItemMediaModel model;

    @Override
    public final Object call(Object o, Object o1, Object o2) {
        CustomReaction reaction = (CustomReaction) o;
        Integer integer = (Integer) o1;
        ActivityComponent component = (ActivityComponent) o2;
        // The Lazy set by ReactionsSourceMembersInjector caches its first result, so all items
        // share one PhotoLoader.
        PhotoLoader photoLoader = source.dataProvider.get();
        int intValue = integer;
        Key key = model.key;
        MutableVariable<BaseReactionHolder.ViewModel> selectedReactions = source.selectedReactions;
        // The key passed here is the model's own key, not the team key the source resolved from
        // it. The last argument is null.
        return new ReactionPickerItem.ReactionItemViewModel(component, reaction, photoLoader, intValue, "group_reactions_view_reaction", "group_reactions", key, selectedReactions, null);
    }

    ChannelReactionItemFactory(ManageReactionsFragment.ReactionsSource source, ConversationItemHelper.ItemMediaModel model) {
        this.source = source;
        this.model = model;
    }
}
