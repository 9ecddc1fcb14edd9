/*
 * Handles a tap on the view bound as ratingLabel. It logs a user_settings_notifications tap, then
 * starts ManageNotificationsActivity from the fragment's host activity.
 */
package com.yahoo.iris.sdk.settings;

import android.view.View;

import com.yahoo.iris.sdk.settings.notifications.ManageNotificationsActivity;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;

final class NotificationsClickListener implements View.OnClickListener {
    private final SettingsFragment fragment;

    NotificationsClickListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.analyticsProvider.get();
        AnalyticsTracker.trackTap("user_settings_notifications", "user_settings", null);
        ManageNotificationsActivity.start(fragment.getActivity());
    }
}
