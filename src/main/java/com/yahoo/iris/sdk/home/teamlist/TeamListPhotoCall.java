/*
 * Zero-argument function that builds an avatar for the user that Globals returns, using the team
 * list profile photo size from the activity's resources. Each call gets the avatar factory from
 * the view model's provider and asks it to create the avatar again.
 */
package com.yahoo.iris.sdk.home.teamlist;

import com.yahoo.iris.lib.Globals;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.mobile.client.android.mischief.R;

final class TeamListPhotoCall implements Func0 {
    private final TeamListFragment.TeamListViewModel viewModel;
    private final IrisActivity activity;
    private final Globals globals;

    TeamListPhotoCall(TeamListFragment.TeamListViewModel teamListViewModel, IrisActivity irisActivity, Globals globals) {
        this.viewModel = teamListViewModel;
        this.activity = irisActivity;
        this.globals = globals;
    }

    @Override
    public final Object call() {
        // getDimensionPixelSize converts the dimension resource to a whole number of pixels for
        // the target device.
        return this.viewModel.avatarFactoryProvider.get().createUserAvatar(this.activity, this.globals.getUser(), this.activity.getResources().getDimensionPixelSize(R.dimen.mischief_team_list_profile_photo_size));
    }
}
