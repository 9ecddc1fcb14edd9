/*
 * Formats the member-joined item into styled title text through the view model's lazy
 * ActivityTextFormatter. The one static SpanStyle is used for both style arguments, and the
 * formatter is created on the first call.
 */
package com.yahoo.iris.sdk.conversation.story;

import com.yahoo.iris.lib.Item;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.conversation.story.StoryMemberJoinedHolder.MemberJoinedViewModel;

final class MemberJoinedTitleFunc implements Func0 {
    private final Item item;
    private final MemberJoinedViewModel viewModel;

    MemberJoinedTitleFunc(MemberJoinedViewModel memberJoinedViewModel, Item item) {
        this.viewModel = memberJoinedViewModel;
        this.item = item;
    }

    @Override
    public final Object call() {
        return viewModel.titleProvider.get().formatItem(item, MemberJoinedViewModel.options, MemberJoinedViewModel.options);
    }
}
