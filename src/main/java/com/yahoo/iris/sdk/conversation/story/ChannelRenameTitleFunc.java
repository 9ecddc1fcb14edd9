/*
 * Formats the channel rename item into styled title text through the view model's lazy
 * ActivityTextFormatter. The same static SpanStyle is passed for both style arguments, and the
 * formatter is created on the first call.
 */
package com.yahoo.iris.sdk.conversation.story;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.conversation.story.StoryChannelRenameHolder.ChannelRenameViewModel;

final class ChannelRenameTitleFunc implements Func0 {
    private final Item item;
    private final ChannelRenameViewModel viewModel;

    ChannelRenameTitleFunc(ChannelRenameViewModel channelRenameViewModel, Item item) {
        this.viewModel = channelRenameViewModel;
        this.item = item;
    }

    @Override
    public final Object call() {
        return viewModel.titleProvider.get().formatItem(item, ChannelRenameViewModel.options, ChannelRenameViewModel.options);
    }
}
