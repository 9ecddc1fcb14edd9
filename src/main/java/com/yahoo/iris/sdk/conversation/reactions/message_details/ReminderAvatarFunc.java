/*
 * Supplies the avatar IrisViewState for a reminder's user, built by the view model's AvatarFactory
 * at the mischief_presence_image_size_36 dimension; it yields null when there is no user.
 */
package com.yahoo.iris.sdk.conversation.reactions.message_details;

import com.yahoo.iris.lib.User;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.mobile.client.android.mischief.R;

final class ReminderAvatarFunc implements Func0 {
    private final ReminderViewModel viewModel;
    private final User user;
    private final IrisActivity activity;

    ReminderAvatarFunc(ReminderViewModel reminderViewModel, User user, IrisActivity irisActivity) {
        this.viewModel = reminderViewModel;
        this.user = user;
        this.activity = irisActivity;
    }

    @Override
    public final Object call() {
        if (user != null) {
            return viewModel.presenceFactory.get()
                    .createUserAvatar(activity, user,
                    activity.getResources()
                    .getDimensionPixelSize(R.dimen.mischief_presence_image_size_36));
        }
        // ReminderViewModel passes a null user when the reminder itself is null, so this branch
        // covers both cases and leaves the avatar field empty.
        return null;
    }
}
