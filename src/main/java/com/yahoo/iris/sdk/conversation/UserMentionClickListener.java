/*
 * Click handler for a user mention row: posts a MentionChosenEvent on the row holder's event bus
 * with the view model's mention type, user key and display name, all read at click time.
 */
package com.yahoo.iris.sdk.conversation;

import android.view.View;

final class UserMentionClickListener implements View.OnClickListener {

    private final UserMentionPickerRowViewHolder row;
    private final UserMentionPickerRowViewHolder.UserMentionViewModel viewModel;

    @Override
    public final void onClick(View v) {
        row.eventBus.get().post(new MentionPickerRowBaseViewHolder.MentionChosenEvent(viewModel.mentionType, viewModel.userKey, viewModel.displayName.get()));
    }

    UserMentionClickListener(UserMentionPickerRowViewHolder row, UserMentionPickerRowViewHolder.UserMentionViewModel viewModel) {
        this.row = row;
        this.viewModel = viewModel;
    }
}
