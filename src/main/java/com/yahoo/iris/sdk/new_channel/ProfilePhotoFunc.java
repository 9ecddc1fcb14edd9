package com.yahoo.iris.sdk.new_channel;

import com.yahoo.iris.lib.User;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.iris.sdk.widget.IrisView;
import com.yahoo.mobile.client.android.mischief.R;

/**
 * Supplies the user's avatar state.
 */
final class ProfilePhotoFunc implements Func0<IrisView.IrisViewState> {
    @Override
    public IrisView.IrisViewState call() {
        // A null user gives a null state. Otherwise the avatar is built at the team list photo
        // size, read from resources on each call.
        return user == null ? null : viewModel.photoFactoryProvider.get().createUserAvatar(
            activity,
            user,
            activity.getResources().getDimensionPixelSize(R.dimen.mischief_team_list_profile_photo_size));
    }

    /**
     * Constructor.
     * @param viewModel the view model
     * @param activity the activity
     * @param user the user
     */
    ProfilePhotoFunc(MemberViewHolder.MemberViewModel viewModel, IrisActivity activity, User user) {
        this.viewModel = viewModel;
        this.activity = activity;
        this.user = user;
    }

    /**
     * Reference to the enclosing view model.
     */
    private final MemberViewHolder.MemberViewModel viewModel;

    /**
     * The activity.
     */
    private final IrisActivity activity;

    /**
     * The user.
     */
    private final User user;
}
