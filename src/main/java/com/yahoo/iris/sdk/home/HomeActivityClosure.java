package com.yahoo.iris.sdk.home;

import com.yahoo.iris.lib.Key;
import com.yahoo.iris.sdk.new_team.TeamCreationActionRunner;
import com.yahoo.iris.sdk.utils.ToastUtils;
import com.yahoo.iris.sdk.utils.ToastUtils.ToastType;
import com.yahoo.mobile.client.android.mischief.R;

/**
 * A TeamCreationListener that defines how HomeActivity should handle team creation.
 */
final class HomeActivityClosure implements TeamCreationActionRunner.TeamCreationListener {
    final HomeActivity activity;

    HomeActivityClosure(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.isSessionActive();
    }

    @Override
    public void onCreated(Key createdGroupKey) {
        // Listeners are pruned on both success and error.
        activity.pruneFragmentListeners();
        // A null key ends creation without opening anything.
        if (createdGroupKey != null) {
            HomeActivity.access$1500(activity, createdGroupKey);
        }
    }

    @Override
    public void onError() {
        activity.pruneFragmentListeners();
        activity.windowUtils.get();
        // The application context is used for the toast, not the activity.
        ToastUtils.showToast(activity.getApplication(), R.string.mischief_new_team_creation_error, ToastType.WARNING);
    }
}
