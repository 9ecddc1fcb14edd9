/*
 * Handles a tap on a team's edit-photo row: it records the tap, then opens the media picker in
 * crop mode.
 */
package com.yahoo.iris.sdk.settings;

import android.view.View;

import com.yahoo.iris.sdk.new_group.MediaPickerActivity;

/**
 * Starts the cropping picker with this fragment as the result target, so the result comes back
 * through its onActivityResult.
 */
final class TeamEditPhotoClickListener implements View.OnClickListener {

  private final TeamSettingsFragment fragment;

  @Override
  public final void onClick(View v) {
    fragment.analyticsProvider.get().trackTap("group_settings_edit_photo", "group_settings", null);
    // getActivity is read at tap time, so the fragment must still be attached when the row is
    // clicked.
    MediaPickerActivity.startPickerForCrop(fragment, null, 0, fragment.getActivity());
  }

  TeamEditPhotoClickListener(TeamSettingsFragment fragment) {
    this.fragment = fragment;
  }
}
