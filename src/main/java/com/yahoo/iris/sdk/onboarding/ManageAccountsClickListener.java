/*
 * Records the manage-accounts tap, then hands the SDK-wide ActivityTracker from IrisSdk's config a
 * weak reference to the fragment's current activity, which is null if the fragment is detached.
 */
package com.yahoo.iris.sdk.onboarding;

import android.app.Activity;
import android.view.View;

import com.yahoo.iris.sdk.IrisSdk;
import com.yahoo.iris.sdk.ActivityTracker;

import java.lang.ref.WeakReference;

final class ManageAccountsClickListener implements View.OnClickListener {

    private final CreateJoinGroupFragment fragment;

    ManageAccountsClickListener(CreateJoinGroupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.tracker.get().trackTap("first_team_prompt_manage_accounts", "first_team_prompt", null);
        ActivityTracker launcher = IrisSdk.getInstance().config.activityTracker;
        launcher.setActivityReference(new WeakReference<Activity>(fragment.getActivity()));
    }

}
