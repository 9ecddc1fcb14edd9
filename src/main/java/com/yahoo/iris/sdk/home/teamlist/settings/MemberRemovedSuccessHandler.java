/*
 * Shows a success toast on the subscriber's activity once a member removal completes.
 */
package com.yahoo.iris.sdk.home.teamlist.settings;

import com.yahoo.iris.lib.function.Action0;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.mobile.client.android.mischief.R;

final class MemberRemovedSuccessHandler implements Action0 {
    private final ManageTeamMembersActivity.TeamMembersEventSubscriber subscriber;

    @Override
    public final void call() {
        ManageTeamMembersActivity manageTeamMembersActivity = subscriber.activity;
        // Initializes the lazy dependency
        manageTeamMembersActivity.toasterProvider.get();
        // Same static showToast call as the error handler, but with the SUCCESS type instead of
        // WARNING.
        ToastUtils.showToast(manageTeamMembersActivity, manageTeamMembersActivity.getString(R.string.mischief_team_settings_member_removed_success), ToastUtils.ToastType.SUCCESS);
    }

    MemberRemovedSuccessHandler(ManageTeamMembersActivity.TeamMembersEventSubscriber subscriber) {
        this.subscriber = subscriber;
    }
}
