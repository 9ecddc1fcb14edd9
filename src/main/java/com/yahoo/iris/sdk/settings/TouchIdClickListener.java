/*
 * Handles a tap on the touch-ID row, which is shown only on API 21 or newer when an
 * ActivityTracker exists. It logs a user_settings_touch_id tap, then calls clearActivityReference
 * with the weakly held host activity.
 */
package com.yahoo.iris.sdk.settings;

import android.view.View;

import com.yahoo.iris.sdk.ActivityTracker;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;

import java.lang.ref.WeakReference;

final class TouchIdClickListener implements View.OnClickListener {
    private final SettingsFragment fragment;
    private final ActivityTracker activityTracker;
    /**
     * The same weak reference that AccountsClickListener gets, shared so neither listener keeps
     * the activity alive.
     */
    private final WeakReference activityReference;

    TouchIdClickListener(SettingsFragment settingsFragment, ActivityTracker activityTracker, WeakReference weakReference) {
        this.fragment = settingsFragment;
        this.activityTracker = activityTracker;
        this.activityReference = weakReference;
    }

    @Override
    public final void onClick(View view) {
        fragment.analyticsProvider.get();
        AnalyticsTracker.trackTap("user_settings_touch_id", "user_settings", null);
        activityTracker.clearActivityReference(activityReference);
    }
}
