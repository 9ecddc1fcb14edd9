package com.yahoo.iris.sdk.home;

import com.yahoo.iris.lib.function.Action1;
import com.yahoo.iris.sdk.onboarding.CreateJoinGroupActivity;

/**
 * Performs the create/join group redirect to CreateJoinGroupActivity if the user has not created any groups.
 */
final class CreateJoinGroupRedirect implements Action1<Boolean> {
    private final HomeActivity activity;

    CreateJoinGroupRedirect(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Boolean hasCreatedGroups) {
        // The value is unboxed, so a null Boolean throws here.
        if (!hasCreatedGroups) {
            activity.startActivity(CreateJoinGroupActivity.createIntent(activity));
            // Finishing removes this activity from the back stack, so pressing back from the
            // redirect target does not return to it.
            activity.finish();
        }
    }
}
