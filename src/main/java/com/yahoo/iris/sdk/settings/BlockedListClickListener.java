/*
 * Handles a tap on the view bound as nameLabel. It logs a user_settings_blocked_list tap, then
 * opens BlockedPeopleActivity from the fragment's host activity.
 */
package com.yahoo.iris.sdk.settings;

import android.view.View;

import com.yahoo.iris.sdk.utils.AnalyticsTracker;

final class BlockedListClickListener implements View.OnClickListener {
    private final SettingsFragment fragment;

    BlockedListClickListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.analyticsProvider.get();
        AnalyticsTracker.trackTap("user_settings_blocked_list", "user_settings", null);
        BlockedPeopleActivity.launch(fragment.getActivity());
    }
}
