/*
 * Wires TeamCreationActionRunner's callbacks to HomeActivity. A loading indicator is shown from
 * onStart until either onCreated or onError, a returned group key opens that conversation, and a
 * failure shows a warning toast. The activity is held for as long as the listener lives.
 */
package com.yahoo.iris.sdk.home;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.sdk.new_team.TeamCreationActionRunner;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.ToastUtils.ToastType;
import com.yahoo.mobile.client.android.mischief.R;

/**
 * A TeamCreationListener that defines how HomeActivity should handle team creation.
 */
final class HomeTeamCreationListener implements TeamCreationActionRunner.TeamCreationListener {
    final HomeActivity activity;

    HomeTeamCreationListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // Every path that ends creation, onCreated or onError, hides this indicator again.
        activity.showLoadingIndicator();
    }

    @Override
    public void onCreated(Key createdGroupKey) {
        // The loading indicator is hidden on both success and error.
        activity.hideLoadingIndicator();
        // A null key ends creation without opening anything.
        if (createdGroupKey != null) {
            activity.openConversation(createdGroupKey, null, false);
        }
    }

    @Override
    public void onError() {
        activity.hideLoadingIndicator();
        activity.windowUtils.get();
        // The application context is used for the toast, not the activity.
        ToastUtils.showToast(activity.getApplication(), R.string.mischief_new_team_creation_error, ToastType.WARNING);
    }
}
