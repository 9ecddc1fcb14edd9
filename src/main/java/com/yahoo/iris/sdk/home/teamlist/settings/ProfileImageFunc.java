/*
 * A Func0 that produces the header view state for a team member row. It asks the row model's
 * AvatarFactory for the member's user avatar, sized from a dimension resource.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import com.yahoo.iris.lib.TeamMember;
import com.yahoo.iris.lib.function.Func0;
import com.yahoo.iris.sdk.IrisActivity;
import com.yahoo.mobile.client.android.mischief.R;

final class ProfileImageFunc implements Func0 {

    private final TeamMemberRowHolder.TeamMemberRowModel model;

    private final IrisActivity fragment;

    private final TeamMember teamMember;

    @Override
    public final Object call() {
        // profileImageFactory is a Lazy set by injection, so the model must be injected before
        // this runs. The pixel size is read from resources on each call.
        return
                model.profileImageFactory.get()
                        .createUserAvatar(
                                fragment,
                                teamMember.getUser(), fragment.getResources().getDimensionPixelSize(
                                R.dimen.iris_group_settings_row_profile_image));
    }

    ProfileImageFunc(TeamMemberRowHolder.TeamMemberRowModel model, IrisActivity fragment, TeamMember teamMember) {

        this.model = model;
        this.fragment = fragment;
        this.teamMember = teamMember;
    }
}
