/*
 * Handles a tap on the accounts row. It records a user_settings_accounts tap for the user_settings
 * screen, then gives the ActivityTracker the weakly held host activity through
 * setActivityReference.
 */
package com.yahoo.iris.sdk.settings;

import android.view.View;

import com.yahoo.iris.sdk.ActivityTracker;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;

import java.lang.ref.WeakReference;

final class AccountsClickListener implements View.OnClickListener {
    private final SettingsFragment fragment;
    private final ActivityTracker activityTracker;
    /**
     * Weak, so this listener, which the row's view holds, does not keep the activity alive.
     */
    private final WeakReference activityReference;

    AccountsClickListener(SettingsFragment settingsFragment, ActivityTracker activityTracker, WeakReference weakReference) {
        this.fragment = settingsFragment;
        this.activityTracker = activityTracker;
        this.activityReference = weakReference;
    }

    @Override
    public final void onClick(View view) {
        // The lazy analytics instance is resolved before the static trackTap call.
        fragment.analyticsProvider.get();
        AnalyticsTracker.trackTap("user_settings_accounts", "user_settings", null);
        activityTracker.setActivityReference(activityReference);
    }
}
