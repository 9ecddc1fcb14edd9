/*
 * Handles a tap on the view bound as editNameLabel. It logs a user_settings_feedback tap, then
 * passes the fragment's manager to FeedbackActionsFragment.newInstance, whose return value is not
 * kept here.
 */
package com.yahoo.iris.sdk.settings;

import android.view.View;

import com.yahoo.iris.sdk.home.feedback.FeedbackActionsFragment;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;

final class FeedbackClickListener implements View.OnClickListener {
    private final SettingsFragment fragment;

    FeedbackClickListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.analyticsProvider.get();
        AnalyticsTracker.trackTap("user_settings_feedback", "user_settings", null);
        FeedbackActionsFragment.newInstance(fragment.getFragmentManager());
    }
}
