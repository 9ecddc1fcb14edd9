/*
 * Click handler for a group mention row: posts a MentionChosenEvent on the row's event bus, built
 * from the bound view model's mention type, group key and display name as read at click time.
 */
package com.yahoo.iris.sdk.conversation;

import android.view.View;

final class GroupMentionClickListener implements View.OnClickListener {
    private final GroupMentionPickerRowViewHolder row;
    private final GroupMentionPickerRowViewHolder.GroupMentionViewModel viewModel;

    @Override
    public final void onClick(View v) {
        row.eventBus.get().post(new MentionPickerRowBaseViewHolder.MentionChosenEvent(viewModel.mentionType, viewModel.groupKey, viewModel.displayName.get()));
    }

    GroupMentionClickListener(GroupMentionPickerRowViewHolder row, GroupMentionPickerRowViewHolder.GroupMentionViewModel viewModel) {
        this.row = row;
        this.viewModel = viewModel;
    }
}
