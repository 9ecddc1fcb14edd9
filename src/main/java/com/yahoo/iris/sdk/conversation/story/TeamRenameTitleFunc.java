/*
 * Formats the team rename item into styled title text through the view model's lazy
 * ActivityTextFormatter. The one static SpanStyle is passed for both style arguments, and the
 * formatter is created on the first call.
 */
package com.yahoo.iris.sdk.conversation.story;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.conversation.story.StoryTeamRenameHolder.TeamRenameViewModel;

final class TeamRenameTitleFunc implements Func0 {
    private final Item item;
    private final TeamRenameViewModel viewModel;

    TeamRenameTitleFunc(TeamRenameViewModel teamRenameViewModel, Item item) {
        this.viewModel = teamRenameViewModel;
        this.item = item;
    }

    @Override
    public final Object call() {
        return viewModel.titleProvider.get().formatItem(item, TeamRenameViewModel.options, TeamRenameViewModel.options);
    }
}
