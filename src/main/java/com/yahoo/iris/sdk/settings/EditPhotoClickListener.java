/*
 * Handles a tap on the profile header. It logs a user_settings_edit_photo tap, then starts the
 * media picker for cropping, passing the fragment, the header's best loaded image URI, 0 and the
 * host activity.
 */
package com.yahoo.iris.sdk.settings;

import android.view.View;

import com.yahoo.iris.sdk.new_group.MediaPickerActivity;
import com.yahoo.iris.sdk.utils.AnalyticsTracker;

final class EditPhotoClickListener implements View.OnClickListener {
    private final SettingsFragment fragment;

    EditPhotoClickListener(SettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.analyticsProvider.get();
        AnalyticsTracker.trackTap("user_settings_edit_photo", "user_settings", null);
        MediaPickerActivity.startPickerForCrop(fragment, fragment.binding.headerView.getBestLoadedUri(), 0, fragment.getActivity());
    }
}
