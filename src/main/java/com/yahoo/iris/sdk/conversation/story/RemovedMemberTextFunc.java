/*
 * Produces the member-removed story's display text by having the view model's lazily resolved
 * formatter format the receiver item, with the shared STYLE passed for both style arguments.
 */
package com.yahoo.iris.sdk.conversation.story;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func0;

final class RemovedMemberTextFunc implements Func0 {
    private final StoryMemberRemovedHolder.StoryMemberRemovedViewModel viewModel;
    private final Item receiver;

    @Override
    public final Object call() {
        return viewModel.formatterProvider.get().formatItem(receiver,
                StoryMemberRemovedHolder.StoryMemberRemovedViewModel.STYLE,
                StoryMemberRemovedHolder.StoryMemberRemovedViewModel.STYLE);
    }

    RemovedMemberTextFunc(StoryMemberRemovedHolder.StoryMemberRemovedViewModel viewModel,
            Item receiver
    ) {
        this.viewModel = viewModel;
        this.receiver = receiver;
    }
}
