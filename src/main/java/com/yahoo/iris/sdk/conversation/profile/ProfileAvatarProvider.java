/*
 * Builds a profile avatar on demand. ProfileViewModel passes this to bindValue for its avatar
 * field, and each call asks the view model's lazily injected avatar factory for the user's avatar,
 * sized by the 120 presence image dimension resource.
 */
package com.yahoo.iris.sdk.conversation.profile;

import com.yahoo.iris.lib.User;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.mobile.client.android.mischief.R;

final class ProfileAvatarProvider implements Func0 {
    private final ProfileDialog.ProfileViewModel viewModel;
    private final IrisActivity activity;
    private final User user;

    @Override
    public final Object call() {
        return viewModel.avatarProvider.get().createUserAvatar(activity, user, activity.getResources().getDimensionPixelSize(R.dimen.mischief_presence_image_size_120));
    }

    ProfileAvatarProvider(ProfileDialog.ProfileViewModel viewModel, IrisActivity activity, User user) {
        this.viewModel = viewModel;
        this.activity = activity;
        this.user = user;
    }
}
