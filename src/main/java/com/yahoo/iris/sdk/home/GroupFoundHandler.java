package com.yahoo.iris.sdk.home;

import com.yahoo.iris.sdk.home.HomeActivity.GroupInfo;
import com.yahoo.iris.sdk.utils.functions.action.ActionCallback;

/**
 * A handler that defines the action taken once the group lookup after the sync barrier completes.
 */
final class GroupFoundHandler implements ActionCallback<GroupInfo> {
    private final HomeActivity activity;

    GroupFoundHandler(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(GroupInfo groupInfo) {
        // The loading flag is cleared before either branch, so the error path also ends the load.
        activity.isLoadingGroup = false;
        if (groupInfo == null) {
            // A null result after the sync barrier is treated as a load error and is not opened.
            activity.onGroupLoadError(new IllegalStateException("Unable to find group after sync barrier is run"));
            return;
        }
        activity.openConversation(groupInfo.key, null, false);
    }
}
