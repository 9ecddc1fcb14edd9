/*
 * Builds the subtitle text for a reaction item. It looks up the group for a conversation key and
 * fills a send-to string resource with that group's title, using the direct-message wording for
 * one-on-one groups.
 */
package com.yahoo.iris.sdk.conversation.reactions.picker;

import com.yahoo.iris.lib.Group;
import com.yahoo.iris.lib.Key;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.mobile.client.android.mischief.R;

final class GroupSubtitleFactory implements Func0 {
    private final Key conversationKey;
    private final ReactionPickerItem.ReactionItemViewModel viewModel;

    @Override
    public final Object call() {
        // A null key or a missing group gives an empty string, so the bound subtitle shows blank
        // instead of failing.
        Group group = conversationKey == null ? null : Group.get(conversationKey);
        return group == null ? "" : viewModel.application.getResources().getString(group.getOneOnOne() ? R.string.mischief_choose_reaction_send_to_dm : R.string.mischief_choose_reaction_send_to, viewModel.subtitleProvider.get().getGroupTitle(group));
    }

    GroupSubtitleFactory(ReactionPickerItem.ReactionItemViewModel reactionItemViewModel, Key key) {
        this.viewModel = reactionItemViewModel;
        this.conversationKey = key;
    }
}
