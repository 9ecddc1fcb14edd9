/*
 * Builds the avatar IrisViewState for the user who reacted, using the view model's AvatarFactory
 * and the mischief_presence_image_size_36 dimension converted to pixels.
 */
package com.yahoo.iris.sdk.conversation.reactions.message_details;

import com.yahoo.iris.lib.User;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.mobile.client.android.mischief.R;

final class PresenceImageFunc implements Func0 {
    private final ReactionRowViewHolder.ReactionRowViewModel viewModel;
    private final IrisActivity activity;
    private final User user;

    PresenceImageFunc(ReactionRowViewHolder.ReactionRowViewModel reactionRowViewModel, IrisActivity irisActivity, User user) {
        this.viewModel = reactionRowViewModel;
        this.activity = irisActivity;
        this.user = user;
    }

    @Override
    public final Object call() {
        // The pixel size is read from the activity's resources on each call; the factory is
        // created on the first get of its Dagger Lazy and reused after that.
        return viewModel.presenceFactory.get()
                .createUserAvatar(activity, user,
                activity.getResources()
                .getDimensionPixelSize(R.dimen.mischief_presence_image_size_36));
    }
}
